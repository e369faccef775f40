/*
 * Opens a frame that loads an image from a path and paints it at the inset origin. Once the image
 * size is known, it resizes the frame to fit. Closing the window disposes it.
 */
package unnamed;

import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;

class Image1 extends Frame
{
    public boolean handleEvent(Event evt){
	if(evt.id==evt.WINDOW_DESTROY){
		dispose();
		return true;
	}
	else return super.handleEvent(evt);
    }
    private Image image;
    public Image1 (String image_address)
    {
      
      setTitle ("Enlargement");
               
      // Load the image
      image = Toolkit.getDefaultToolkit().getImage (image_address);
      
      // Layout is null - sizes for this frame are set by hand
      setLayout (null);
      // This starting size holds until the image's size is known, because getWidth returns -1
      // while the image loads.
      setSize (430,270);
      
    }
    
    public void paint (Graphics g)
    {
      Insets insets = insets();
      
      // Passing this as observer makes loading progress arrive through imageUpdate below.
      int iwidth = image.getWidth (this);
      int iheight = image.getHeight (this);
      
      
      g.drawImage (image, insets.left, insets.top, this);
      
      // Only widths above 200 resize here. Example: a 400x300 image with side insets of 4 and
      // top/bottom insets of 23/4 gives 408x327.
      if(iwidth>200)
		resize(iwidth + insets.left + insets.right, iheight + insets.top + insets.bottom);
     

    }
    
    public boolean imageUpdate (Image img, int flags, int x, int y,
                                int w, int h)
    {
      // Once all the bits have arrived, the frame repaints and sizes itself to the full image.
      // Returning false stops further updates.
      if ((flags & ALLBITS) != 0) {
        repaint ();
        Insets insets = insets();
        resize (image.getWidth (null) + insets.left + insets.right,
                image.getHeight (null) + insets.top + insets.bottom);
        return false;
      }
      // Keep waiting for the image to be fully loaded.
      return true;
    }
  }
