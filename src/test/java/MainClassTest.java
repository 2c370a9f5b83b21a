import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Starts the program as MainClass.main does and reads what a user sees: the button, the note, the pictures.
public class MainClassTest {
	
	private static final int WHITE = Color.WHITE.getRGB(), BLACK = Color.BLACK.getRGB();
	private JFrame frame;
	private JButton button;
	private JTextArea note;
	private BufferedImage image, timeImage;
	// One entry a tick: the red radius along the centre row, the blue rows of the time bar, the note's last line.
	private final List<Object[]> ticks = Collections.synchronizedList(new ArrayList<Object[]>());
	
	@Before
	public void start() throws Exception {
		
		MainClass.main(new String[0]);
		SwingUtilities.invokeAndWait(() -> {
			for (Frame f : Frame.getFrames())
				if (f.isVisible()) frame = (JFrame) f;
			JPanel content = (JPanel) ((HomePage) frame.getContentPane().getComponent(0)).getComponent(0);
			image = image(content.getComponent(0));
			note = (JTextArea) content.getComponent(1);
			timeImage = image(content.getComponent(2));
			button = (JButton) content.getComponent(3);
			// Each tick ends by writing the note, after both pictures are painted.
			note.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					int r = 0, blue = 0;
					while (image.getRGB(250 + r, 250) == Color.RED.getRGB()) r++;
					while (blue < 200 && timeImage.getRGB(0, 199 - blue) == Color.BLUE.getRGB()) blue++;
					String text = note.getText();
					ticks.add(new Object[] {r, blue, text.substring(text.lastIndexOf('\n') + 1)});
				}
				public void removeUpdate(DocumentEvent e) {}
				public void changedUpdate(DocumentEvent e) {}
			});
		});
	}
	
	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			if (button.getText().equals("Pause")) button.doClick();
			frame.dispose();
		});
	}
	
	private static BufferedImage image(Component label) {
		return (BufferedImage) ((ImageIcon) ((JLabel) label).getIcon()).getImage();
	}
	
	private void click() throws Exception {
		SwingUtilities.invokeAndWait(button::doClick);
	}
	
	private void waitForTicks(int n) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 180000; ticks.size() < n; Thread.sleep(10))
			assertTrue("only " + ticks.size() + " ticks", System.currentTimeMillis() < end);
	}
	
	@Test
	public void startShowsTheInitialPicture() {
		
		assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
		// A white disk of radius 200 centred in 500x500, black around it.
		assertEquals(500, image.getWidth());
		assertEquals(500, image.getHeight());
		assertEquals(WHITE, image.getRGB(250, 250));
		assertEquals(WHITE, image.getRGB(449, 250));
		assertEquals(BLACK, image.getRGB(450, 250));
		assertEquals("<- size of universe\ntime scale\n(according to my equasions)\nn.s.->", note.getText());
		assertEquals(20, timeImage.getWidth());
		assertEquals(200, timeImage.getHeight());
		assertEquals("Start", button.getText());
	}
	
	@Test
	public void buttonStartsAndPausesTheTimer() throws Exception {
		
		click();
		assertEquals("Pause", button.getText());
		waitForTicks(3);
		click();
		assertEquals("Start", button.getText());
		int paused = ticks.size();
		Thread.sleep(300);
		assertEquals("ticks while paused", paused, ticks.size());
		click();
		waitForTicks(paused + 1);
		// The first tick after Start goes on from the last one shown.
		assertEquals((int) ticks.get(paused - 1)[0] + 1, ticks.get(paused)[0]);
	}
	
	@Test
	public void eachTickPaintsTheSweep() throws Exception {
		
		click();
		waitForTicks(611);
		for (int k = 0; k <= 610; k++) {
			// t rises 0..200, falls to -200 at tick 600, then rises again.
			int t = k <= 200 ? k : k <= 600 ? 400 - k : k - 800;
			Object[] tick = ticks.get(k);
			assertEquals("radius at tick " + k, Math.abs(t), tick[0]);
			String last = (String) tick[2];
			assertTrue(last, last.matches("\\d{3}%->"));
			// The bar fills about two rows a percent.
			int percent = Integer.parseInt(last.substring(0, 3));
			assertTrue("bar at tick " + k, Math.abs((int) tick[1] - 2 * percent - 1) <= 1);
		}
		// t²/200²/2 rising, 1 - t²/200²/2 falling.
		assertEquals("012%->", ticks.get(100)[2]);
		assertEquals("087%->", ticks.get(300)[2]);
		assertEquals("100%->", ticks.get(400)[2]);
		assertEquals("045%->", ticks.get(610)[2]);
		// Outside the red disk the white one stays, and black outside that.
		click();
		assertEquals(WHITE, image.getRGB(445, 250));
		assertEquals(BLACK, image.getRGB(440, 440));
	}
}
