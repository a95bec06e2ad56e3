/*
 * Checks that an image places the slider and its label in one shared container, and that the label
 * can be hidden again.
 */
package graphs;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class JSuperSliderTest {

	@Test
	public void setImagePlacesSliderAndLabelAndTheLabelHides() {
		JSuperSlider slider = new JSuperSlider(0, 10);
		slider.setImage(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB));
		assertSame(slider.getContainer(), slider.getParent());
		assertSame(slider.getContainer(), slider.jLabel.getParent());
		assertEquals(4, slider.jLabel.getIcon().getIconWidth());
		// Hiding affects only the label's visibility.
		slider.setImageVisible(false);
		assertFalse(slider.jLabel.isVisible());
		slider.setImageVisible(true);
		assertTrue(slider.jLabel.isVisible());
	}
}
