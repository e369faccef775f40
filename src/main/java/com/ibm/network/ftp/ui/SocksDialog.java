package com.ibm.network.ftp.ui;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class SocksDialog
    extends Dialog
    implements ActionListener, WindowListener,
               KeyListener

{
    private Button cancelButton = null;
    private Label socksHostLabel = null;
    private Label socksPortLabel = null;
    private Button okButton = null;
    private Panel panel1 = null;
    private FlowLayout flowLayout1 = null;
    private Panel panel2 = null;
    private FlowLayout flowLayout2 = null;
    private Panel panel3 = null;
    private FlowLayout flowLayout3 = null;
    private GridLayout gridLayout = null;
    private TextField portField = null;
    private TextField socksHostField = null;

    FTPUI ftpUI;

    public SocksDialog(Frame parent)
    {
        super(parent);
        initialize();
    }

    /**
     * Creates the dialog for the given FTPUI, which receives the entered
     * socks host and port.
     */
    public SocksDialog(Frame parent, FTPUI ftpUI)
    {
        super(parent);
        this.ftpUI = ftpUI;
        initialize();
    }

    /**
     * all default constructors follows
     */
    public SocksDialog(Frame parent, String title)
    {
        super(parent, title);
        initialize();
    }

    public SocksDialog(Frame parent, String title, boolean modal)
    {
        super(parent, title, modal);
        initialize();
    }

    public SocksDialog(Frame parent, boolean modal)
    {
        super(parent, modal);
        initialize();
    }

    public void actionPerformed(ActionEvent evt)
    {

        if (evt.getSource().equals(okButton))
        {
            if (ftpUI != null)
                ftpUI.setSocksInfo(socksHostField.getText(),
                                   portField.getText ().trim ());

        String socksHost = socksHostField.getText();
        String port = portField.getText().trim();
        if(socksHost.equals("") || (port.equals("")))
        {
          this.requestFocus();
        }
        else
        {
                dispose();
            }
        }
        else
        {
            dispose();
        }
    }


    private void handleWindowClosing (WindowEvent event)
    {
        try
        {

            dispose();
        }
        catch (Throwable exception)
        {
            handleException(exception);
        }
    }

    /**
     * Gets the cancelButton property (java.awt.Button) value.
     * @return The cancelButton property value.
     */
    private Button getCancelButton ()
    {
        if (cancelButton == null)
        {
            try
            {
                cancelButton = new Button ();
                cancelButton.setName ("canBut");
                cancelButton.setLabel ("Cancel");
            }
            catch (Throwable exception)
            {
                handleException (exception);
            }
        }
        return cancelButton;
    }

    /**
     * Gets the socksHostLabel property (java.awt.Label) value.
     * @return The socksHostLabel property value.
     */
    private Label getSocksHostLabel ()
    {
        if (socksHostLabel == null)
        {
            try
            {
                socksHostLabel = new Label ();
                socksHostLabel.setName ("labSocksHost");
                socksHostLabel.setAlignment (Label.CENTER);
                socksHostLabel.setText ("Socks Host:");
            }
            catch (Throwable exception)
            {
                handleException (exception);
            }
        }
        return socksHostLabel;
    }

    /**
     * Gets the socksPortLabel property (java.awt.Label) value.
     * @return The socksPortLabel property value.
     */
    private Label getSocksPortLabel ()
    {
        if (socksPortLabel == null)
        {
            try
            {
                socksPortLabel = new Label ();
                socksPortLabel.setName ("labSocksPort");
                socksPortLabel.setAlignment (Label.CENTER);
                socksPortLabel.setText ("Socks Port: ");
            }
            catch (Throwable exception)
            {
                handleException (exception);
            }
        }
        return socksPortLabel;
    }

    /**
     * Gets the okButton property (java.awt.Button) value.
     * @return The okButton property value.
     */
    private Button getOkButton ()
    {
        if (okButton == null)
        {
            try
            {
                okButton = new Button ();
                okButton.setName ("okBut");
                okButton.setLabel ("    Ok    ");
            }
            catch (Throwable exception)
            {
                handleException (exception);
            }
        }
        return okButton;
    }

    /**
     * Gets the panel1 property (java.awt.Panel) value.
     * @return The panel1 property value.
     */
    private Panel getPanel1 ()
    {
        if (panel1 == null)
        {
            try
            {
                panel1 = new Panel ();
                panel1.setName ("Panel1");
                panel1.setLayout (getFlowLayout1 ());
                panel1.add (getSocksHostLabel (), getSocksHostLabel ().getName ());
                panel1.add (getSocksHostField (), getSocksHostField ().getName ());
            }
            catch (Throwable exception)
            {
                handleException (exception);
            }
        }
        return panel1;
    }

    /**
     * Creates a new layout for panel1.
     * @return The new layout.
     */
    private FlowLayout getFlowLayout1 ()
    {
        FlowLayout layout = null;
        try
        {
            layout = new FlowLayout ();
            layout.setVgap (10);
            layout.setHgap (20);
        }
        catch (Throwable exception)
        {
            handleException (exception);
        }
        return layout;
    }

    /**
     * Gets the panel2 property (java.awt.Panel) value.
     * @return The panel2 property value.
     */
    private Panel getPanel2 ()
    {
        if (panel2 == null)
        {
            try
            {
                panel2 = new Panel ();
                panel2.setName ("Panel2");
                panel2.setLayout (getFlowLayout2 ());
                panel2.add (getSocksPortLabel (), getSocksPortLabel ().getName ());
                panel2.add (getPortField (), getPortField ().getName ());
            }
            catch (Throwable exception)
            {
                handleException (exception);
            }
        }
        return panel2;
    }

    /**
     * Creates a new layout for panel2.
     * @return The new layout.
     */
    private FlowLayout getFlowLayout2 ()
    {
        FlowLayout layout = null;
        try
        {
            layout = new FlowLayout ();
            layout.setVgap (10);
            layout.setHgap (20);
        }
        catch (Throwable exception)
        {
            handleException (exception);
        }
        return layout;
    }

    /**
     * Gets the panel3 property (java.awt.Panel) value.
     * @return The panel3 property value.
     */
    private Panel getPanel3 ()
    {
        if (panel3 == null)
        {
            try
            {
                panel3 = new Panel ();
                panel3.setName ("Panel3");
                panel3.setLayout (getFlowLayout3 ());
                panel3.add (getOkButton (), getOkButton ().getName ());
                panel3.add (getCancelButton (), getCancelButton ().getName ());
            }
            catch (Throwable exception)
            {
                handleException (exception);
            }
        }
        return panel3;
    }

    /**
     * Creates a new layout for panel3.
     * @return The new layout.
     */
    private FlowLayout getFlowLayout3 ()
    {
        FlowLayout layout = null;
        try
        {
            layout = new FlowLayout ();
            layout.setVgap (10);
            layout.setHgap (20);
        }
        catch (Throwable exception)
        {
            handleException (exception);
        }
        return layout;
    }

    /**
     * Creates a new layout for the dialog.
     * @return The new layout.
     */
    private GridLayout getGridLayout ()
    {
        GridLayout layout = null;
        try
        {
            layout = new GridLayout (3, 1);
            layout.setHgap (5);
        }
        catch (Throwable exception)
        {
            handleException (exception);
        }
        return layout;
    }

    /**
     * Gets the portField property (java.awt.TextField) value.
     * @return The portField property value.
     */
    private TextField getPortField ()
    {
        if (portField == null)
        {
            try
            {
                portField = new TextField ();
                portField.setName ("texPort");
                portField.setBackground (Color.white);
                portField.setColumns(15);
            }
            catch (Throwable exception)
            {
                handleException (exception);
            }
        }
        return portField;
    }

    /**
     * Gets the socksHostField property (java.awt.TextField) value.
     * @return The socksHostField property value.
     */
    private TextField getSocksHostField ()
    {
        if (socksHostField == null)
        {
            try
            {

                socksHostField = new TextField ();
                socksHostField.setName ("texSocksHost");
                socksHostField.setBackground (Color.white);
		socksHostField.setColumns(15);
            }
            catch (Throwable exception)
            {
                handleException (exception);
            }
        }
        return socksHostField;
    }

    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
     */
    private void handleException (Throwable exception)
    {
    }

    private void addEventListeners ()
    {
        okButton.addActionListener (this);
        cancelButton.addActionListener (this);

        okButton.addKeyListener (this);
        cancelButton.addKeyListener (this);
        getPortField().addKeyListener(this);

        addWindowListener (this);
    }

    /**
     * Initializes the part.
     */
    private void initialize ()
    {

        this.setName ("SocksDialog");
        this.setTitle("Socks Server Details");
        this.setLayout (getGridLayout ());
        this.setLabelsFont (new Font("Helvetica", Font.PLAIN, 20));
        this.setTitle ("Socks Dialog");
        this.setModal (true);
        this.setResizable (false);
        this.add (getPanel1 (), getPanel1 ().getName ());
        this.add (getPanel2 (), getPanel2 ().getName ());
        this.add (getPanel3 (), getPanel3 ().getName ());
        addEventListeners ();
        pack();
    }

    public void keyPressed (java.awt.event.KeyEvent event)
    {
        int keyCode = event.getKeyCode ();

        if (keyCode == KeyEvent.VK_ENTER)
        {
            if (event.getSource().equals(okButton) || event.getSource().equals(getPortField()))
            {
                if (ftpUI != null)
                    ftpUI.setSocksInfo(socksHostField.getText(),
                                       portField.getText ().trim ());

                String socksHost = socksHostField.getText();
                String port = portField.getText().trim();


                if(socksHost.equals("") || (port.equals("")))
                {
                  this.requestFocus();
                }
                else
                {
                    dispose();
                }
            }
            else
            {
                dispose();
            }
        }
    }

    public void keyReleased (java.awt.event.KeyEvent event)
    {
    }

    public void keyTyped (java.awt.event.KeyEvent event)
    {
    }


    public void setButtonsBackground (java.awt.Color c)
    {
        if (c != null)
        {
            getOkButton ().setBackground (c);
            getCancelButton ().setBackground (c);
        }
    }

    public void setButtonsFont (java.awt.Font f)
    {
        if (f != null)
        {
            getOkButton ().setFont (f);
            getCancelButton ().setFont (f);
        }
    }

    public void setButtonsForeground (java.awt.Color c)
    {
        if (c != null)
        {
            getOkButton ().setForeground (c);
            getCancelButton ().setForeground (c);
        }
    }

    public void setDialogBackground (java.awt.Color c)
    {
        if (c != null)
        {
            this.setBackground (c);
            getPanel1 ().setBackground (c);
            getPanel2 ().setBackground (c);
            getPanel3 ().setBackground (c);
            getSocksHostLabel ().setBackground (c);
            getSocksPortLabel ().setBackground (c);
        }
    }

    public void setLabelsFont (java.awt.Font f)
    {
        if (f != null)
        {
            getSocksHostLabel ().setFont (f);
            getSocksPortLabel ().setFont (f);
        }
    }

    public void setLabelsForeground (java.awt.Color c)
    {
        if (c != null)
        {
            getSocksHostLabel ().setForeground (c);
            getSocksPortLabel ().setForeground (c);
        }
    }

    public void setTextBackground (java.awt.Color c)
    {
        if (c != null)
        {
            getSocksHostField ().setBackground (c);
            getPortField ().setBackground (c);
        }
    }

    /**
     * Invoked when the Window is set to be the active Window. Only a Frame or
     * a Dialog can be the active Window. The native windowing system may
     * denote the active Window or its children with special decorations, such
     * as a highlighted title bar. The active Window is always either the
     * focused Window, or the first Frame or Dialog that is an owner of the
     * focused Window.
     */
    public void windowActivated (java.awt.event.WindowEvent event)
    {
        this.getSocksHostField().requestFocus();
    }

    /**
     * Invoked when a Window has been closed as the result of calling dispose
     * on the Window.
     */
    public void windowClosed (java.awt.event.WindowEvent event)
    {
    }

    /**
     * Invoked when the user attempts to close the Window from the Window's
     * system menu. If the program does not explicitly dispose of the
     * Window, the Window will not be closed.
     */
    public void windowClosing (java.awt.event.WindowEvent event)
    {

        if (event.getSource () == SocksDialog.this)
        {
            handleWindowClosing (event);
        }

    }

    /**
     * Invoked when a Window is no longer the active Window. Only a Frame or a
     * Dialog can be the active Window. The native windowing system may denote
     * the active Window or its children with special decorations, such as a
     * highlighted title bar. The active Window is always either the focused
     * Window, or the first Frame or Dialog that is an owner of the focused
     * Window.
     */
    public void windowDeactivated (java.awt.event.WindowEvent event)
    {
    }

    /**
     * Invoked when a Window is changed from a minimized to a normal state.
     */
    public void windowDeiconified (java.awt.event.WindowEvent event)
    {
    }

    /**
     * Invoked when a Window is changed from a normal to a minimized state. For
     * many platforms, a minimized Window is displayed as the icon specified in
     * the Window's iconImage property.
     */
    public void windowIconified (java.awt.event.WindowEvent event)
    {
    }

    /**
     * Invoked the first time a Window is made visible.
     */
    public void windowOpened (java.awt.event.WindowEvent event)
    {
    }


}
