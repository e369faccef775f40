/*
 * A canvas that draws a picture in the main window. draw_picture stores the addresses and protocol
 * and asks for a repaint. On each paint, the image is loaded from a file path or a URL into the
 * static store.cover, scaled to fit a box read from store's text fields, and drawn. When loading
 * finishes, imageUpdate repaints so the scaled draw can run.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

class picture extends java.awt.Canvas{
    //draws picture in main window

    public int iwidth=0,iheight=0,xx=0,yy=0;
    public Image image;
    public String addr_str="";
    public String addr_str2="";
    public String picture_protocol="";
    
    public picture(){
        setFont(Font.PLAIN);
    } 
    
    public void setFont(int fontId){
        setFont(new Font("Helvetica",fontId,12));
        repaint();
    }
    
    public void draw_picture(String addr,String addr2,String protocol){
        //show picture in picture window
        addr_str=addr;
        addr_str2=addr2;
        picture_protocol=protocol;
        repaint();            
    }
    
    public void paint (Graphics g)
    {
        if(!addr_str.equals("")){
            if(picture_protocol.equals("FILE")){
                store.cover = Toolkit.getDefaultToolkit().getImage(addr_str);
            }
            else{
                //load image from URL
                store.cover = Toolkit.getDefaultToolkit().getImage(url());
            }
            // Scaling runs only when the width is known, which is not the case while loading
            // (getWidth is -1), and both addresses match.
            if(store.cover.getWidth(null)!=-1&&addr_str.equals(addr_str2)&&!addr_str.equals("")){
                int w=300,h=200;
                try{
					// The box is half the x value minus 10 wide and the y value tall. If a field
					// won't parse, its default is kept (300x200 when both fail).
					w=Integer.parseInt(store.x_popup_box.getText())/2-10;
					h=Integer.parseInt(store.y_list_box.getText());
                }catch(Exception e){}
                iwidth=store.cover.getWidth(null);
                float aspect=(float)store.cover.getHeight(null)/store.cover.getWidth(null);
                iheight=store.cover.getHeight(null);
                //scale image to fit inside the picture window region
                if(iheight>=h){
					iwidth=Math.round(h/aspect);
					iheight=h;
				}
				if(iwidth>=w){
					iheight=Math.round(w*aspect);
					iwidth=w;
				}
            }
            if(iwidth>0)
                g.drawImage(store.cover,0,0,iwidth,iheight,this);
            else
                g.drawImage(store.cover,0,0,this);
        }
        // Resetting here means the next paint draws unscaled unless scaling runs again.
        iwidth=0;
        try{
			// Outlines the same box used for scaling; nothing is drawn if the fields don't parse.
			g.drawRect(0,0,Integer.parseInt(store.x_popup_box.getText())/2-10,Integer.parseInt(store.y_list_box.getText()));
		}catch(Exception e){}
    }
    
    public boolean imageUpdate (Image img, int flags, int x, int y,
                                int w, int h)
    {
      if ((flags & ALLBITS) != 0 ) {
        repaint ();   
        return false;
      }
      // Keep waiting for the image to be fully loaded.
      return true;
    }
    /**
     * Returns null when addr_str is not a well-formed URL.
     */
    public URL url(){
        try{
            return new URL(addr_str);
        }catch(MalformedURLException u){return null;}
    }
    
}
