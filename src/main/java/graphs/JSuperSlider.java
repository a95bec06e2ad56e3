/*
 * Wraps the slider in its own BorderLayout panel with an optional image label to its west, so
 * callers should display getContainer() after calling setImage rather than adding the slider
 * directly.
 */
package graphs;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

@SuppressWarnings({"serial", "unused"})
public class JSuperSlider extends  JSlider{

    private JPanel containerPanel = new JPanel(new BorderLayout());
    public JLabel jLabel;

    public JSuperSlider(){
        super();
        setSnapToTicks(false);
    }
    public JSuperSlider(int min, int max){
        super(min, max);
    }
    public JSuperSlider(int min, int max, int value){
        super(min, max, value);
    }

    // Places this slider in the container panel with the image label on its left
    public void setImage(Image sliderImg){
        // A null image still creates an empty label, so setImageVisible has a label to work on;
        // a label from an earlier call is taken out first.
        if(jLabel!=null)
            containerPanel.remove(jLabel);
        if(sliderImg!=null) {
            jLabel = new JLabel(new ImageIcon(sliderImg));
        }
        else
            jLabel=new JLabel();
        containerPanel.add(this, BorderLayout.CENTER);
        containerPanel.add(jLabel, BorderLayout.WEST);
    }
    public void setImageVisible(boolean b){
        // jLabel stays null until setImage has been called, so that call must come first.
        jLabel.setVisible(b);
    }
    public JPanel getContainer(){
        return containerPanel;
    }

}
