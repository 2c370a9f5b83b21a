import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.Timer;

public class HomePage extends JPanel{
	
	private int horizontal, vertical;
	private int imX, imY, imR;
	private int t = 0;
	private JPanel content;
	private JLabel label, timeLabel;//"Label" == "a label that contains an image"
	private BufferedImage image;
	private BufferedImage timeImage;
	private JButton button;
	private boolean up = true;
	private JTextArea note;
	private Timer timer;
	private String stNote;
	
	public HomePage(int h, int v) {
		
		horizontal = h; vertical = v;
		imX = 500; imY = 500; imR = 200;
		initialize();
		setComponents();
		
		// One tick every 30 ms; the timer stays stopped until Start is pressed.
		setTimer(30);
		
		actionListeners();
	}
	
	private void initialize() {
		
		content = new JPanel();
		
		label = new JLabel();
		image = new BufferedImage(imX, imY, BufferedImage.TYPE_INT_RGB);
		
		timeLabel = new JLabel();
		timeImage = new BufferedImage(20, 200, BufferedImage.TYPE_INT_RGB);
		
		stNote = "<- size of universe" + "\n" + "time scale" + "\n" + "(according to my equasions)" + "\n" + "n.s.->";
		note = new JTextArea(stNote);
		note.setEditable(false);
		note.setOpaque(false);
		
		button = new JButton("Start");
	}
	
	private void setComponents() {
		
		content.setLayout(new FlowLayout());
		
		setSphere();
		label.setIcon(new ImageIcon(image));
		content.add(label);
		content.add(note);
		timeLabel.setIcon(new ImageIcon(timeImage));
		content.add(timeLabel);
		content.add(button);
		button.setAlignmentX(JButton.LEFT_ALIGNMENT);
		
		add(content);
	}
	
	private void setSphere() {
		
		for (int i = 0; i < imX; i++) {
			for (int j = 0; j < imY; j++) {
				// This paints a white disk of radius imR centered in the image.
				if (((i - imX/2) * (i - imX/2)) + ((j - imY/2) * (j - imY/2)) < imR*imR)
					image.setRGB(i, j, new Color(255, 255, 255).getRGB());
			}
		}
	}
	
	private void setTimer(int delay) {
		
		timer = new Timer(delay, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
				makeCircle(t);
				displayTimeImage(t);
				content.setVisible(false); content.setVisible(true); //toggle visibility to force a repaint
				if (up)
					t++;
				else
					t--;
				// t sweeps from 0 up to imR, then down to -imR and back up; drawing uses t², so
				// the sign only matters through up.
				if (t == imR) up = false;
				if (t == -imR) up = true;
			}
		});
	}
	
	private void makeCircle(int t) {
		
		// i and j span -imR..imR-1 and are shifted by imX/2 and imY/2, so pixels 50..449 stay
		// inside the image.
		for (int i = -imR; i < imR; i++) {
			for (int j = -imR; j < imR; j++) {
				// Pixels nearer than |t| turn red, the rest of the radius-imR disk stays white,
				// and the corners outside it are blacked.
				if ((i*i + j*j) < (t*t))
					image.setRGB(i + imX/2, j + imY/2, new Color(255, 0, 0).getRGB());
				else if ((i*i + j*j) > (imR*imR)) //clean the background
					image.setRGB(i + imX/2, j + imY/2, new Color(0,  0, 0).getRGB());
				else
					image.setRGB(i + imX/2, j + imY/2, new Color(255, 255, 255).getRGB());
			}
		}
	}
	
	private void displayTimeImage(int t) {
		
		// timeShare is t²/imR²/2, so 0..0.5 while rising and 1 - timeShare, 0.5..1, while
		// falling; t = 100 shows 012% rising and 087% falling.
		double timeShare = (float) (t*t) / (imR*imR);
		timeShare /= 2;
		if (!up)
			timeShare = 1 - timeShare;
		for (int i = 0; i < 200; i++) {
			// Rows fill blue from the bottom up to timeShare * 200 of the 200-pixel bar.
			if (i > timeShare * 200.0)
				for (int j = 0; j < 20; j++)
					timeImage.setRGB(j, 199 - i, new Color(255, 255, 255).getRGB());
			else
				for (int j = 0; j < 20; j++)
					timeImage.setRGB(j, 199 - i, new Color(0, 0, 255).getRGB());
		}
		
		String stPercent = ""; int percent = (int) (timeShare * 100);
		if (percent < 10)
			stPercent = "00" + percent;
		else if (percent < 100)
			stPercent = "0" + percent;
		else
			stPercent = ""+percent;
		// Both the initial "n.s.->" and each written "NNN%->" are six characters, so this swaps
		// out the last value in place; percent stays within 0..100, so it is always three digits.
		stNote = stNote.substring(0, stNote.length()-6) + stPercent + "%->";
		note.setText(stNote);
	}
	
	private void actionListeners() {
		
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// The button label doubles as the running state: "Start" means the timer is
				// stopped.
				if (button.getText().equals("Start")) {
					timer.start();
					button.setText("Pause");
				}
				else {
					timer.stop();
					button.setText("Start");
				}				
			}
		});
	}
}
