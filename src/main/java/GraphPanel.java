/*
 * Animates a wave as a polyline on a cyan panel. SetParam stores seven coefficients and repaints.
 * GetParam sets the time step from p5, rewinds frame and calls Drawer, which fixes the plotting
 * window and starts a thread on run. That thread repaints, sleeps for delay milliseconds and
 * advances frame by tstep, while paintComponent samples the curve for the current frame. A loop
 * continues only while its thread is the one held in animator, so Drawer, StartMe and stop end an
 * older loop by replacing or nulling that field.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class GraphPanel extends JPanel implements Runnable {

 //Fields
 private double w1;
 private double w2;
 private double A;
 private double tmin;
 private double tmax;
 private double tstep;
 private double xOffset;
 private double xScale;
 private double yOffset;
 private double yScale;
 private double i;
 private double j;
 private boolean timetodraw;
 public boolean paused = false;
 private double k1;
 private double k2;
 private double xmin;
 private double xmax;
 private double ymin;
 private double ymax;
 private double x;
 private double y;
 private double t;
 private double dx;
 private double di;
 private double espeed;
 private double pspeed;
 private double node;
 private double crest;
 private double frame;
 private double frameholder;
 private int delay;
 public Thread animator;
 Polygon grapher;
 

  //Constructor
 public GraphPanel() {
  initComponents();
  delay=10;
  frame=0.0;
  frameholder=0.0;
  timetodraw=false;
 }
 
 //Set Delay
  public void SetDelay(int appdelay){
   delay=appdelay;
  }

 //Get Parameters
 public void GetParam() {
	tmin=0.0;
	tmax=1000.0;
	// frame grows by tstep on each tick, so p5 sets the speed; p5 of 0.1 with a 40 ms delay adds
	// 2.5 to frame per second.
	tstep=p5;
	frameholder=0.0;
	frame=frameholder;

	Drawer();
 }

 //Set Parameters
 public void SetParam(double Ip1, double Ip2, double Ip3, double Ip4, double Ip5, double Ip6, double Ip7) {

  p1=Ip1;
  p2=Ip2;
  p3=Ip3;
  p4=Ip4;
  p5=Ip5;
  p6=Ip6;
  p7=Ip7;

  repaint();
 }

 //Pause
 public void PauseMe(){
  // frameholder is the value StartMe and Drawer restart from; frame is zeroed only after the
  // thread is stopped.
  frameholder=frame;
  System.out.println("frame"+frame+"frameholder"+frameholder);
  animator.stop();
  frame=0.0;
 }

//Resume
 public void StartMe(){
  frame=frameholder;
  System.out.println("frame"+frame+"frameholder"+frameholder);
  animator = new Thread(this);
  animator.start();
 }

  //Clear Graph
  public void ClearMe(){
	getGraphics().clearRect(0,0,getWidth(),getHeight());
	frame=0.0;
	frameholder=0.0;
	animator.stop();
}

 //Create the animation thread
 public void start() {
  animator = new Thread(this);
  frame=0.0;
 }

//Run method (traffic cop)
 public void run() {
		
  // While firstTime is true the thread takes the clearing branch below instead of animating.
  if (firstTime!=true){

   // The check is made once per frame, so a replaced thread finishes its current sleep and frame
   // step before it leaves.
   while (Thread.currentThread() == animator) {
    //Display the next frame of animation.

    //Repaint panel
	repaint();

	//Delay depending on how fast we want the content to move.
    try {
     Thread.sleep(delay);
	} catch (InterruptedException e) {
     break;
	}

    //Advance the animation frame.
    frame=frame+tstep;
	}
	// Only a loop that no new thread replaced rewinds frame; one that did has set frame itself.
	if (animator==null)
	frame=tmin;
	}
	else {
		// Clear the grid first time you paint; the flag is cleared first, since ClearMe stops
		// this very thread.
		firstTime=false;
		ClearMe();
	} 	
}


 //Stop
 public void stop() {
  //Stop the thread running.
  animator=null;
 }


 //Initial Things and components
 private void initComponents() {
	setLayout(new BorderLayout());
	setBackground(new Color(0,255,255));
	setBorder(new LineBorder(new Color(0,51,204)));
 }
  

 //Paint
 public void paintComponent(Graphics gr) {

  if (timetodraw){
   int width=getWidth();
   int height=getHeight();

   gr.setColor(Color.cyan);
   gr.fillRect(0,0,width,height);
   gr.setColor(Color.black);

   // For example, width 600 with xmin -10 gives xOffset 300 and xScale 30 pixels per unit, and
   // height 400 with ymax 5 gives yOffset 200 and yScale -40, negative so that positive y is drawn
   // upward.
   xOffset=width/2;
   xScale=-xOffset/xmin;
   yOffset=height/2.0;
   yScale=-yOffset/ymax;

   //Draw X and Y axis
   gr.drawLine(width/2,0,width/2,height);
   gr.drawLine(0,height/2,width,height/2);



   //Use a Poly Line to plot the wave across the panel width
    Polygon grapher = new Polygon();
	// With di of 0.1 from Drawer, i takes ten steps per pixel, so x spans xmin to about xmax and
	// several points share each pixel column after the int casts.
	for (i=0;i<width;i=i+di){
	  x=(i-xOffset)/xScale;

	  // These locals shadow the fields k1 and w1; a p1 of zero makes k1 infinite.
	  double k1=2.0*Math.PI/(p1);

      // Dispersion relation: w^2 = g k tanh(k h), k = 2pi / L
      double w1=Math.sqrt(p4 * k1 * tanh(k1 * p3));
      // The first cosine moves towards positive x as frame grows and the second, weighted by p6
      // and shifted by p7, moves the other way; with p6 at zero only one travelling wave is drawn.
      y=p2*(Math.cos(k1*x-w1*frame)+p6*Math.cos(k1*x+w1*frame-p7));

      j=yScale*y+yOffset;
      grapher.addPoint((int) i,(int) j);

	}

   gr.drawPolyline(grapher.xpoints,grapher.ypoints,grapher.npoints);
   grapher = new Polygon();
	}
}

  //Hyperbolic Functions
  public static double sinh(double myAngle){
   return (Math.exp(myAngle)-Math.exp(-myAngle))/2;
  }

  public static double cosh(double myAngle){
   return (Math.exp(myAngle)+Math.exp(-myAngle))/2;
  }

  public static double tanh(double myAngle){
   return Math.tanh(myAngle);
  }

  //Draw Grapher
  public void Drawer(){
    xmax=10.0;
	xmin=-xmax;
	ymax=5.0;
	ymin=-ymax;
	frame=frameholder;
	node=xmin/2.0;
	crest=xmin;
	di=0.1;
	grapher = new Polygon();
	// Set only after di and the axis range, so paintComponent never samples with di still zero,
	// which would keep its loop from ending.
	timetodraw=true;
	
	
	//Drawing using threads
    animator = new Thread(this);
	if (paused!=true)
	animator.start();
  }
     
  protected double p1=1.0;    //initial parameter 1
  protected double p2=1.0;    //initial parameter 2
  protected double p3=1.0;    //initial parameter 3
  protected double p4=1.0;    //initial parameter 4
  protected double p5=1.0;    //initial parameter 5
  protected double p6=0.0;    //initial parameter 6
  protected double p7=0.0;    //initial parameter 7
  
  public boolean firstTime = true;
}
