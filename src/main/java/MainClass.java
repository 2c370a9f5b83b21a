/*
 * Launches the program: main reads the screen size, passes it to a new HomePage panel, and shows
 * that panel in a maximized window whose closing ends the process.
 */
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class MainClass {
	
	public MainClass() {
	}	
	public void init() {
		
	}

	/** The entry main() method */
   public static void main(String[] args) {

	   //These lines find the dimensions of the screen:
	   Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	   // Width becomes the horizontal and height the vertical argument of HomePage.
	   int h = (int) screenSize.getWidth();
	   int v = (int) screenSize.getHeight();
	   
	   JFrame frame = new JFrame();
	   JPanel p = new HomePage(h, v);
	   frame.add(p);
	   frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
	   frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	   frame.setVisible(true);
	   
   } 
}
