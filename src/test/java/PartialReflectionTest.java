/*
 * Drives the applet as its host and a user would: a code base and an AppletContext that loads its
 * images, a frame, init(), then its own buttons and sliders, found in its component tree.
 */
import static org.junit.Assert.*;

import graphs.JSuperSlider;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class PartialReflectionTest {

	private JFrame window;
	private PartialReflection applet;

	private void open(String codeBase) throws Exception {
		URL base = new File(codeBase).toURI().toURL();
		// The context answers getImage by reading the requested URL with ImageIO, and every other
		// method returns null, so image loading is the only service it gives the applet.
		AppletContext context = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {AppletContext.class}, (p, m, a) -> m.getName().equals("getImage") ? ImageIO.read((URL) a[0]) : null);
		// The stub hands out the context for getAppletContext and the base URL for every other
		// call, so getCodeBase and getDocumentBase both point at the given directory.
		AppletStub stub = (AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {AppletStub.class}, (p, m, a) -> m.getName().equals("getAppletContext") ? context : base);
		// invokeAndWait builds and starts the applet on the event thread and blocks until init()
		// and layout are done, so the tests then see a finished component tree.
		SwingUtilities.invokeAndWait(() -> {
			applet = new PartialReflection();
			// The stub must be set before init(), which reaches the code base and the context
			// through it.
			applet.setStub(stub);
			window = new JFrame();
			window.add(applet);
			window.setSize(700, 650);
			window.setVisible(true);
			applet.init();
			// Laying out the frame gives the panel a nonzero size, which paint() needs to create
			// its image.
			window.validate();
		});
		// The first thread only clears the panel, then ends.
		poll("the first thread ends", () -> !applet.currentGraph.animator.isAlive());
	}

	/**
	 * Runs after each test, stopping the animation and closing the frame on the event thread.
	 */
	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			applet.currentGraph.stop();
			window.dispose();
		});
	}

	/**
	 * Checks the condition every 20 ms and fails with the given message once 30 seconds pass; an
	 * exception from the condition ends the wait at once.
	 */
	private static void poll(String what, Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!done.call()) {
			assertTrue(what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/**
	 * Searches depth first, so the list follows the component tree order that slider(index)
	 * depends on; a matching container is both added and searched.
	 */
	private static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}

	private JButton button(String text) {
		// Matches the exact label; get() throws if no button has that text.
		return find(applet, JButton.class).stream().filter(b -> b.getText().equals(text)).findFirst().get();
	}

	private static void click(JButton button) throws Exception {
		// doClick runs on the event thread and the call waits, so the button's listeners have run
		// on return.
		SwingUtilities.invokeAndWait(button::doClick);
	}

	private JSuperSlider slider(int index, int value) throws Exception {
		JSuperSlider slider = find(applet, JSuperSlider.class).get(index);
		SwingUtilities.invokeAndWait(() -> slider.setValue(value));
		return slider;
	}

	/**
	 * Reads a private double field of the current panel by reflection, so tests can follow the
	 * animation frame.
	 */
	private double field(String name) throws Exception {
		Field field = GraphPanel.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.getDouble(applet.currentGraph);
	}

	/**
	 * Paints the panel into an off-screen RGB image of its own size, on the event thread.
	 */
	private BufferedImage paint() throws Exception {
		GraphPanel panel = applet.currentGraph;
		BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> panel.paint(image.getGraphics()));
		return image;
	}

	private static int[] pixels(BufferedImage image) {
		// A TYPE_INT_RGB image is backed by a DataBufferInt, so this returns its packed pixels for
		// direct array comparison.
		return ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
	}

	/** How often the curve, the topmost black pixel of each column off the axes, crosses the x axis. */
	private static int crossings(BufferedImage image) {
		int w = image.getWidth(), h = image.getHeight(), count = 0, side = 0;
		for (int x = 0; x < w; x++) {
			// Skips the middle column, where the y axis is drawn.
			for (int y = 0; y < h && x != w / 2; y++) {
				if (y != h / 2 && (image.getRGB(x, y) & 0xffffff) == 0) {
					// Pixels within 5 rows of the axis count as side 0; with h = 600, y < 295 is
					// above, y > 305 below.
					int s = y < h / 2 - 5 ? 1 : y > h / 2 + 5 ? -1 : 0;
					// The product is negative only when the side flips; side starts at 0, so the
					// first column never counts.
					if (s * side < 0)
						count++;
					// A side of 0 keeps the last nonzero side, so a curve passing through the band
					// counts once.
					side = s == 0 ? side : s;
					break;
				}
			}
		}
		return count;
	}

	@Test
	public void startShowsThePanelAndTheSlidersWithTheirImages() throws Exception {
		open(".");
		assertEquals(1, find(applet, GraphPanel.class).size());
		List<JSuperSlider> sliders = find(applet, JSuperSlider.class);
		// Each of the seven sliders shows a 24-pixel-wide icon loaded through the context.
		assertEquals(7, sliders.size());
		for (JSuperSlider slider : sliders)
			assertEquals(24, slider.jLabel.getIcon().getIconWidth());
	}

	@Test
	public void startWithoutImagesLeavesTheLabelsEmpty() throws Exception {
		// A code base without the images leaves every label without an icon, yet the applet is
		// still shown.
		open("target");
		assertTrue(applet.isShowing());
		for (JSuperSlider slider : find(applet, JSuperSlider.class))
			assertNull(slider.jLabel.getIcon());
	}

	@Test
	public void graphAnimatesTheWave() throws Exception {
		open(".");
		click(button("Graph"));
		int[] first = pixels(paint());
		poll("the wave moves", () -> applet.currentGraph.animator.isAlive() && !Arrays.equals(first, pixels(paint())));
	}

	@Test
	public void pauseThenResumeContinuesWhereItPaused() throws Exception {
		open(".");
		JButton stopper = button("Pause");
		click(button("Graph"));
		poll("the frame advances", () -> field("frame") > 0.5);
		Thread running = applet.currentGraph.animator;
		click(stopper);
		poll("the thread ends", () -> !running.isAlive());
		assertEquals("Resume", stopper.getText());
		// The pause stores the frame reached in frameholder, which resume must not fall below.
		double pausedAt = field("frameholder");
		click(stopper);
		assertTrue(field("frame") >= pausedAt);
		assertEquals("Pause", stopper.getText());
		poll("the animation runs on", () -> applet.currentGraph.animator.isAlive() && field("frame") > pausedAt);
	}

	@Test
	public void clearStopsAndGraphStartsAgainFromZero() throws Exception {
		open(".");
		JButton clear = button("Clear Graph"), stopper = button("Pause");
		click(button("Graph"));
		poll("the frame advances", () -> field("frame") > 2);
		Thread running = applet.currentGraph.animator;
		click(clear);
		poll("the thread ends", () -> !running.isAlive());
		assertFalse(clear.isEnabled() || stopper.isEnabled());
		click(button("Graph"));
		assertTrue(field("frame") < 2);
		assertTrue(clear.isEnabled() && stopper.isEnabled());
		poll("the animation runs", () -> applet.currentGraph.animator.isAlive());
	}

	@Test
	public void theSlidersSetTheWaveDrawn() throws Exception {
		open(".");
		GraphPanel panel = applet.currentGraph;
		// Defaults of the seven parameters before any slider moves.
		assertArrayEquals(new double[] {5, 1, 5, 10, 0.1, 0.1, Math.PI / 2},
				new double[] {panel.p1, panel.p2, panel.p3, panel.p4, panel.p5, panel.p6, panel.p7}, 1e-4);
		assertEquals(8, crossings(paint()), 1);
		// A slider value of 10000 sets p1 to 10; doubling p1 from 5 halves the crossings from
		// about 8 to about 4.
		slider(0, 10000);
		assertEquals(10, panel.p1, 0);
		assertEquals(4, crossings(paint()), 1);
		slider(6, 31416);
		assertEquals(Math.PI, panel.p7, 1e-4);
	}

	@Test
	public void deepWaterDrawsAWave() throws Exception {
		// tanh saturates to exactly ±1 for large arguments and matches Math.tanh in between.
		assertEquals(1, GraphPanel.tanh(1000), 0);
		assertEquals(-1, GraphPanel.tanh(-1000), 0);
		assertEquals(Math.tanh(0.5), GraphPanel.tanh(0.5), 1e-12);
		open(".");
		slider(0, 500);
		slider(2, 100000);
		assertTrue(crossings(paint()) > 0);
	}
}
