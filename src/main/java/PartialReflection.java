/*
 * Builds the applet window: a title at the top, a GraphPanel in the centre and a control panel of
 * seven sliders and three buttons below. Every slider change divides all seven slider values by
 * 1000 (the phase by 10000) and pushes them to the panel, which stores them and restarts its
 * animation thread. Dragging a slider holds the animation still, and releasing it starts a fresh
 * thread unless the applet is paused. The Graph, Clear Graph and Pause buttons call GetParam,
 * ClearMe, PauseMe and StartMe, while the applet's own paused flag records which of pause or resume
 * the third button does next.
 */
import graphs.JSuperSlider;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Hashtable;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PartialReflection extends JApplet implements ActionListener, Runnable {

	//Variables declaration
	private JPanel GraphAreaPanel;
	private JPanel jPanel2;
	private JLabel jLabel1;
	private JPanel InputPanel;
	public JSuperSlider jSlider1;
	public JSuperSlider jSlider2;
	public JSuperSlider jSlider3;
	public JSuperSlider jSlider4;
	public JSuperSlider jSlider5;
	public JSuperSlider jSlider6;
	public JSuperSlider jSlider7;
	private JButton Graph;
	private JButton Clear;
	private JButton Stopper;
	private GridBagConstraints gridBagConstraints;
	public boolean clicked;
	public boolean cg;
	/**
	 * Tracks the Pause/Resume button and is separate from the panel's own paused flag, which only
	 * the slider mouse listeners set.
	 */
	public boolean paused;

	GraphPanel currentGraph;

	/**
	 * initComponents must run first because it creates GraphAreaPanel, which receives the
	 * GraphPanel at the end; slider images are loaded later, in init.
	 */
	public PartialReflection() {
		initComponents();
		initComponents2();
		clicked=true;
		cg=true;
		paused=false;

		// Disabled Start and Clear Butons
		Stopper.setEnabled(false);
		Clear.setEnabled(false);

		// Declare a panel object and add to the cnater panel
		currentGraph = new GraphPanel();

		// Add the Action Listener to the Button
		Graph.addActionListener(this);
		Clear.addActionListener(this);
		Stopper.addActionListener(this);

		// Add new Panel
		GraphAreaPanel.add(currentGraph,BorderLayout.CENTER);

	}

	///////INIT /////////
	public void init(){
		// Load the slider images
		initComponents3();
		int fps = 25;
		// At 25 frames per second this gives 40 ms between frames; the fps > 0 test falls back to
		// 100 ms instead of dividing by zero.
		int delay = (fps > 0) ? (1000 / fps) : 100;
		currentGraph.SetDelay(delay);
		// Hands the sliders' starting values to the panel and draws with them: each slider's value
		// is set before its change listener is added, so no listener has sent them yet.
		SendToDrawer();
		Stopper.setLabel("Pause");
		paused=false;
		Stopper.setEnabled(true);
		Clear.setEnabled(true);
	}
	/////////////////////

	////////////to draw///////////////
	public void SetParam(double Ip1, double Ip2, double Ip3, double Ip4, double Ip5, double Ip6, double Ip7) {
		// GetParam runs after the values are stored, so the redraw resets the time step and
		// restarts the thread via Drawer, continuing from frameholder.
		currentGraph.SetParam(Ip1,Ip2, Ip3, Ip4, Ip5, Ip6, Ip7);
		currentGraph.GetParam();
	}

	/**Initialize Components**/
	public void initComponents2() {

		InputPanel = new JPanel();
		Graph = new JButton();
		Clear = new JButton();
		Stopper = new JButton();

		// Each slider's range is set again below with setMinimum and setMaximum.
		jSlider1 = new JSuperSlider(0, 10000);

		jSlider2 = new JSuperSlider(0, 10000);

		jSlider3 = new JSuperSlider(0, 10000);

		jSlider4 = new JSuperSlider(0, 10000);

		jSlider5 = new JSuperSlider(0, 10000);

		jSlider6 = new JSuperSlider(0, 10000);

		jSlider7 = new JSuperSlider(0, 10000);

		// One listener serves all seven sliders and always sends all seven values through
		// SendToDrawer.
		ChangeListener listener = new ChangeListener() {
			public void stateChanged(ChangeEvent event) {	
				SendToDrawer();
			}
		};

		// Releasing a slider clears the panel's paused flag, and unless the Pause button has paused
		// the applet, Drawer then starts a new animation thread.
		MouseListener mListener = new MouseListener() {
			public void mouseClicked(MouseEvent evt) { }
			public void mousePressed(MouseEvent evt) { }
			public void mouseReleased(MouseEvent evt) { 
				currentGraph.paused=false;
				if (paused!=true)
				currentGraph.Drawer();	
			}
			public void mouseEntered(MouseEvent evt) { }
			public void mouseExited(MouseEvent evt) { }        
		};

		// While dragging, each Drawer call replaces the panel's thread without starting it, so the
		// running loop ends and the curve changes only through the repaint from SetParam.
		MouseMotionListener mmListener = new MouseMotionListener() {
			public void mouseDragged(MouseEvent evt) { 
				currentGraph.paused=true;
				currentGraph.Drawer();		
			}

			public void mouseMoved(MouseEvent evt) { }        
		};


		///////////////////////////////////////////////
		jSlider1.setMinimum(0);
		jSlider1.setMaximum(100000);
		jSlider1.setValue(5000);
		jSlider1.setMajorTickSpacing(20000);
		jSlider1.setMinorTickSpacing(10000);

		// Keys are slider positions and labels show position / 1000, e.g. key 20000 is labelled
		// 20, matching the division in SendToDrawer.
		Hashtable labelTable1 = new Hashtable();
		for (int i = 0; i <= 100; i+=20) {
			labelTable1.put(new Integer(i*1000), new JLabel(Integer.toString(i)));
		}
		jSlider1.setLabelTable(labelTable1);

		jSlider1.setPaintTicks(true);
		jSlider1.setPaintLabels(true);

		jSlider1.addChangeListener(listener);
		jSlider1.addMouseListener(mListener);
		jSlider1.addMouseMotionListener(mmListener);

		/////////////////////////////////////////
		jSlider2.setMinimum(0);
		jSlider2.setMaximum(1000);
		jSlider2.setValue(1000);
		jSlider2.setMajorTickSpacing(200);
		jSlider2.setMinorTickSpacing(100);

		Hashtable labelTable2 = new Hashtable();
		labelTable2.put(new Integer( 0 ), new JLabel("0"));
		// Labels in tenths: key i*100 shows i/10, so key 300 reads 0.3, again position / 1000.
		for (int i = 1; i < 10; i++) {
			labelTable2.put(new Integer( i*100 ), new JLabel(Double.toString((double)i/10)));
		}
		labelTable2.put(new Integer( 1000 ), new JLabel("1"));
		jSlider2.setLabelTable(labelTable2);

		jSlider2.setPaintTicks(true);
		jSlider2.setPaintLabels(true);

		jSlider2.addChangeListener(listener);
		jSlider2.addMouseListener(mListener);
		jSlider2.addMouseMotionListener(mmListener);

		///////////////////////////////
		jSlider3.setMinimum(0);
		jSlider3.setMaximum(100000);
		jSlider3.setValue(5000);
		jSlider3.setMajorTickSpacing(20000);
		jSlider3.setMinorTickSpacing(10000);

		Hashtable labelTable3 = new Hashtable();
		for (int i = 0; i <= 100; i+=20) {
			labelTable3.put(new Integer(i*1000), new JLabel(Integer.toString(i)));
		} jSlider3.setLabelTable(labelTable3);

		jSlider3.setPaintTicks(true);
		jSlider3.setPaintLabels(true);

		jSlider3.addChangeListener(listener);
		jSlider3.addMouseListener(mListener);
		jSlider3.addMouseMotionListener(mmListener);

		//Jslider4
		jSlider4.setMinimum(0);
		jSlider4.setMaximum(20000);
		jSlider4.setValue(10000);
		jSlider4.setMajorTickSpacing(5000);
		jSlider4.setMinorTickSpacing(1000);

		Hashtable labelTable4 = new Hashtable();
		for (int i = 0; i <= 20; i+=5) {
			labelTable4.put(new Integer(i*1000), new JLabel(Integer.toString(i)));
		}
		jSlider4.setPaintTicks(true);
		jSlider4.setLabelTable(labelTable4);

		jSlider4.setPaintLabels(true);

		jSlider4.addChangeListener(listener);
		jSlider4.addMouseListener(mListener);
		jSlider4.addMouseMotionListener(mmListener);

		///////////////////////////////////////////////
		//delta t
		jSlider5.setMinimum(0);
		jSlider5.setMaximum(1000);
		jSlider5.setValue(100);
		jSlider5.setMajorTickSpacing(200);
		jSlider5.setMinorTickSpacing(100);

		Hashtable labelTable5 = new Hashtable();
		labelTable5.put(new Integer( 0 ), new JLabel("0"));
		for (int i = 1; i < 10; i++) {
			labelTable5.put(new Integer( i*100 ), new JLabel(Double.toString((double)i/10)));
		}
		labelTable5.put(new Integer( 1000 ), new JLabel("1"));
		jSlider5.setLabelTable(labelTable5);

		jSlider5.setPaintTicks(true);
		jSlider5.setPaintLabels(true);

		jSlider5.addChangeListener(listener);
		jSlider5.addMouseListener(mListener);
		jSlider5.addMouseMotionListener(mmListener);

		///////////////////////////////////////////////
		//Big R
		jSlider6.setMinimum(0);
		jSlider6.setMaximum(1000);
		jSlider6.setValue(100);
		jSlider6.setMajorTickSpacing(200);
		jSlider6.setMinorTickSpacing(100);

		Hashtable labelTable6 = new Hashtable();
		labelTable6.put(new Integer( 0 ), new JLabel("0"));
		for (int i = 1; i < 10; i++) {
			labelTable6.put(new Integer( i*100 ), new JLabel(Double.toString((double)i/10)));
		}
		labelTable6.put(new Integer( 1000 ), new JLabel("1"));
		jSlider6.setLabelTable(labelTable6);

		jSlider6.setPaintTicks(true);
		jSlider6.setPaintLabels(true);

		jSlider6.addChangeListener(listener);
		jSlider6.addMouseListener(mListener);
		jSlider6.addMouseMotionListener(mmListener);

		//Delta
		jSlider7.setMinimum(0);
		jSlider7.setMaximum(62832);
		jSlider7.setValue(15708);
		jSlider7.setMajorTickSpacing(15708);
		jSlider7.setMinorTickSpacing(62832/8);

		Hashtable labelTable7 = new Hashtable();
		labelTable7.put(new Integer( 0 ), new JLabel("0"));
		labelTable7.put(new Integer( 15708 ), new JLabel("\u03c0/2"));
		labelTable7.put(new Integer( 31416 ), new JLabel("\u03c0"));
		// Evaluated in integer arithmetic: 31416*3 is 94248, halved to 47124.
		labelTable7.put(new Integer( 31416*3/2 ), new JLabel("3\u03c0/2"));
		labelTable7.put(new Integer( 62832 ), new JLabel("2\u03c0"));
		jSlider7.setLabelTable(labelTable7);

		jSlider7.setPaintTicks(true);
		jSlider7.setPaintLabels(true);

		jSlider7.addChangeListener(listener);
		jSlider7.addMouseListener(mListener);
		jSlider7.addMouseMotionListener(mmListener);

		// The three buttons share row 7 side by side, and sliders two to seven occupy rows 1 to 6,
		// each spanning all three columns and stretched horizontally.
		InputPanel.setLayout(new GridBagLayout());

		Graph.setText("Graph");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 20);
		InputPanel.add(Graph, gridBagConstraints);

		Clear.setText("Clear Graph");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 20);
		InputPanel.add(Clear, gridBagConstraints);

		Stopper.setText("Pause");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 20);
		InputPanel.add(Stopper, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
		InputPanel.add(jSlider1.getContainer(), gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
		InputPanel.add(jSlider2.getContainer(), gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
		InputPanel.add(jSlider3.getContainer(), gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
		InputPanel.add(jSlider4.getContainer(), gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
		InputPanel.add(jSlider5.getContainer(), gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
		InputPanel.add(jSlider6.getContainer(), gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
		InputPanel.add(jSlider7.getContainer(), gridBagConstraints);

		getContentPane().add(InputPanel,BorderLayout.SOUTH);


	}

	/**
	 * Loads the slider images from the code base and attaches them to the sliders.
	 */
	private void initComponents3()
	{
		// If one getImage call throws, the loop stops and the remaining array entries stay null;
		// those nulls are still handed to setImage below.
		try {
			for(int i = 0; i < sliderImageNames.length; i++) {
				System.out.println(getCodeBase() + sliderImageNames[i]);
				sliderImages[i] = getImage(getCodeBase(), sliderImageNames[i]);
			}
		}
		catch(Exception excep) {
			excep.printStackTrace();
		}
		jSlider1.setImage(sliderImages[0]);
		jSlider2.setImage(sliderImages[1]);
		jSlider3.setImage(sliderImages[2]);
		jSlider4.setImage(sliderImages[3]);
		jSlider5.setImage(sliderImages[4]);
		jSlider6.setImage(sliderImages[5]);
		jSlider7.setImage(sliderImages[6]);

	}

	/**Initialize Components**/
	private void initComponents() {
		// GraphAreaPanel uses BorderLayout so the GraphPanel added in the constructor fills its
		// centre.
		GraphAreaPanel = new JPanel();
		jPanel2 = new JPanel();
		jLabel1 = new JLabel();

		GraphAreaPanel.setLayout(new java.awt.BorderLayout());
		getContentPane().add(GraphAreaPanel, BorderLayout.CENTER);

		jLabel1.setText("Partial Reflected Wave");
		jPanel2.add(jLabel1);

		getContentPane().add(jPanel2, BorderLayout.NORTH);
	}

	public void run() {

	}

	public void actionPerformed(ActionEvent actionEvent) {

		// Graph button was clicked
		if (actionEvent.getSource() == Graph){
			// Restarts drawing with the sliders' values and resets the third
			// button to Pause, since a fresh thread is running.
			SendToDrawer();
			Stopper.setLabel("Pause");
			paused=false;
			Stopper.setEnabled(true);
			Clear.setEnabled(true);
		}

		//Pause/Resume button was clicked
		if (actionEvent.getSource() == Stopper){
			// PauseMe saves the frame and stops the thread, and StartMe resumes from the saved
			// frame in a new thread; the flag flips with the label so the two alternate.
			if (paused!=true)
			{
				currentGraph.PauseMe();
				Stopper.setLabel("Resume");
				paused=true;
			}
			else
			{
				currentGraph.StartMe();
				Stopper.setLabel("Pause");
				paused=false;
			}
		}
		// Clear button was clicked
		if (actionEvent.getSource() == Clear){
			// ClearMe wipes the panel and zeroes both frame counters, so the next Graph press
			// starts from time zero; Pause and Clear remain disabled until then.
			currentGraph.ClearMe();
			Clear.setLabel("Clear Graph");
			Clear.setEnabled(false);
			Stopper.setEnabled(false);
		}
	}

	/**
	 * Reads all seven sliders and redraws with them, each divided by 1000 but the phase, whose
	 * positions are ten-thousandths of a radian; e.g. jSlider1 at 5000 gives 5.0, jSlider5 at 100
	 * gives 0.1, which becomes the panel's time step, and jSlider7 at 31416 gives pi.
	 */
	public void SendToDrawer()
	{
		SetParam(jSlider1.getValue()/1000.0,jSlider2.getValue()/1000.0, jSlider3.getValue()/1000.0, jSlider4.getValue()/1000.0, jSlider5.getValue()/1000.0, jSlider6.getValue()/1000.0, jSlider7.getValue()/10000.0);
	}

	// Array for images
	private Image sliderImages[] = new Image[7];
	/**
	 * Order must match jSlider1 to jSlider7, since initComponents3 pairs entry i with slider i+1.
	 */
	private String sliderImageNames[] = {"images/lambda.JPG","images/aparam.JPG", "images/h.JPG", "images/g.JPG", "images/deltat.JPG", "images/bigRparam.JPG", "images/delta.JPG"};
}
