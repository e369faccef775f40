/*
 * Builds a single-row toolbar of FTP buttons and forwards their clicks to the owning FTPUI. The
 * constructor taking an FTPUI runs initialize, which places the buttons left to right with a
 * GridBagLayout and makes this panel the action listener of each one. The buttons themselves are
 * created lazily by their getters and then reused. A click on the parent-directory button becomes
 * a change to "..", and every other click is passed on whole, carrying the action command set on
 * its button. The enable methods, getButtonsState and setButtonsState let the owner switch groups
 * of buttons on and off, or save all ten enabled states and restore them later.
 */
package com.ibm.network.ftp.ui;

import java.awt.Button;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Top panel holding the toolbar
 */
class TopPanel extends Panel
                               implements ActionListener
                               
{
    /**
     * Each button field stays null until its getter first runs; after that the getter returns the
     * same instance, so listeners and enabled states set on it persist.
     */
    private Button changeDirButton = null;
    private Button parentDirButton = null;
    private Button connectButton = null;
    private Button deleteButton = null;
    private Button disconnectButton = null;
    private Button downloadButton = null;
    private Button newDirButton = null;
    private Button uploadButton = null;
    private Button renameButton = null;
    /**
     * The abort button is tracked at index 9 of the arrays used by getButtonsState and
     * setButtonsState, and this panel listens to it.
     */
    private Button abortButton = null;
    /**
     * Receives every toolbar click and must be non-null before any button is pressed, because
     * actionPerformed calls it on both of its branches.
     */
    private FTPUI ftpUI; 


    /**
     * Builds every button and listener but leaves ftpUI null.
     */
    public TopPanel ()
    {
        super ();
        initialize ();
    }

    public TopPanel (FTPUI ui)
    {
        super ();
	// Stored before initialize; actionPerformed reads this field at click time.
	ftpUI = ui;
        initialize ();
    }

    /**
     * Only passes the layout to Panel and does not call initialize, so this panel starts with no
     * buttons, no listeners and a null ftpUI. The button getters still create buttons on demand if
     * the state methods are used.
     */
    public TopPanel (LayoutManager manager)
    {
        super (manager);
    }
	public void actionPerformed(ActionEvent evt) {
	    
		// getParentDirButton returns the cached button, so equals compares against the same
		// instance that initialize registered.
		if(evt.getSource().equals(getParentDirButton())) 
		{ 
			// The parent-directory click is turned into a change to the relative directory "..",
			// instead of being forwarded with its "ParentDir" command.
			ftpUI.changeDir("..");
		}
		else ftpUI.eventFromToolbar(evt);
	
	}

    /**
     * Connect and disconnect are kept opposite. Passing true disables connect and enables
     * disconnect, and passing false does the reverse.
     */
    public void enableConnectButton(boolean val) {
     	getConnectButton().setEnabled(!val);
     	getDisconnectButton().setEnabled(val);
    }

    /**
     * Switches the five file and directory buttons together and leaves the transfer and connection
     * buttons as they are.
     */
    public void enableFileButtons(boolean val) { 
    	getDeleteButton().setEnabled(val);
    	getRenameButton().setEnabled(val);
    	getNewDirButton().setEnabled(val);
    	getChangeDirButton().setEnabled(val);
    	getParentDirButton().setEnabled(val);
    	
    }

    /**
     * Switches only the download and upload pair.
     */
    public void enableRemoteButtons(boolean val) { 
    	getDownloadButton().setEnabled(val);
    	getUploadButton().setEnabled(val);
    }
    /**
     * Gets the abortButton property (java.awt.Button) value.
     * @return The abortButton property value.
     */
    private Button getAbortButton ()
    {
        // The null test makes creation happen once; later calls go straight to the return.
        if (abortButton == null)
        {
            try
            {
                abortButton = new Button ();
                abortButton.setName ("butAbort");
		// The command "abort" travels inside the event that actionPerformed hands to
		// ftpUI.eventFromToolbar.
		abortButton.setActionCommand("abort");
                abortButton.setLabel (" Stop ");
                abortButton.setEnabled (true);
            }
            catch (Throwable exception)
            {
                // handleException has an empty body, so a failure here is dropped. The method then
                // returns whatever was assigned, which is null if the Button constructor itself
                // failed.
                handleException (exception);
            }
        }
        return abortButton;
    }

    /**
     * @return The changeDirButton property value.
     */
    private Button getChangeDirButton()
    {
        
        if (changeDirButton == null)
        {
            try
            {
                changeDirButton = new Button ();
                changeDirButton.setName ("butChangeDir");
                changeDirButton.setActionCommand("changeDir");
                changeDirButton.setLabel (" Change Dir ");
                
            }
            catch (Throwable exception)
            {
                handleException (exception);
            }
        }
        return changeDirButton;
    }    
    
    /**
     * Gets the connectButton property (java.awt.Button) value.
     * @return The connectButton property value.
     */
    private Button getConnectButton ()
    {
        if (connectButton == null)
        {
            try
            {
                connectButton = new Button ();
                connectButton.setName ("butConnect");
                connectButton.setLabel ("Connect");
		connectButton.setActionCommand("connect");
            }
            catch (Throwable exception)
            {
                handleException (exception);
            }
        }
        return connectButton;
    }

    /**
     * Gets the deleteButton property (java.awt.Button) value.
     * @return The deleteButton property value.
     */
    private Button getDeleteButton ()
    {
        if (deleteButton == null)
        {
            try
            {
                deleteButton = new Button ();
                deleteButton.setName ("butDelete");
		// The command "deleteFile" differs from the label Delete. Label and command are
		// independent, and only the command travels inside the forwarded event.
		deleteButton.setActionCommand("deleteFile");
                deleteButton.setLabel ("Delete");
            }
            catch (Throwable exception)
            {
                handleException (exception);
            }
        }
        return deleteButton;
    }

    /**
     * Gets the disconnectButton property (java.awt.Button) value.
     * @return The disconnectButton property value.
     */
    private Button getDisconnectButton ()
    {
        if (disconnectButton == null)
        {
            try
            {
                disconnectButton = new Button ();
                disconnectButton.setName ("butDisconnect");
                disconnectButton.setActionCommand ("disconnect");
                // This button shows Stop as its label while its command stays "disconnect".
                disconnectButton.setLabel ("Stop");
            }
            catch (Throwable exception)
            {
                handleException (exception);
            }
        }
        return disconnectButton;
    }

    /**
     * Gets the downloadButton property (java.awt.Button) value.
     * @return The downloadButton property value.
     */
    private Button getDownloadButton ()
    {
        if (downloadButton == null)
        {
            try
            {
                downloadButton = new Button ();
                downloadButton.setName ("butGet");
                // The commands "get" and "put" identify the download and upload buttons in the
                // forwarded events.
                downloadButton.setActionCommand("get");
                downloadButton.setLabel ("DownLoad");
            }
            catch (Throwable exception)
            {
                handleException (exception);
            }
        }
        return downloadButton;
    }

    /**
     * @return The newDirButton property value.
     */
    private Button getNewDirButton()
    {
        
        if (newDirButton == null)
        {
            try
            {
                newDirButton = new Button ();
                newDirButton.setName ("butMakedir");
                newDirButton.setActionCommand("makeDir");
                newDirButton.setLabel (" New Dir ");
                
            }
            catch (Throwable exception)
            {
                handleException (exception);
            }
        }
        return newDirButton;
    }    

	    /**
     * @return The parentDirButton property value.
     */
    private Button getParentDirButton()
    {
        
        if (parentDirButton == null)
        {
            try
            {
                parentDirButton = new Button ();
                parentDirButton.setName ("butParentDir");
                // This command is never forwarded, because actionPerformed catches this button
                // first and calls changeDir instead.
                parentDirButton.setActionCommand("ParentDir");
                parentDirButton.setLabel ("ParentDir");
                
            }
            catch (Throwable exception)
            {
                handleException (exception);
            }
        }
        return parentDirButton;
    }
    /**
     * Gets the uploadButton property (java.awt.Button) value.
     * @return The uploadButton property value.
     */
    private Button getUploadButton ()
    {
        if (uploadButton == null)
        {
            try
            {
                uploadButton = new Button ();
                uploadButton.setName ("butPut");
                uploadButton.setActionCommand("put");
                uploadButton.setLabel ("UpLoad");
            }
            catch (Throwable exception)
            {
                handleException (exception);
            }
        }
        return uploadButton;
    }

    /**
     * Gets the renameButton property (java.awt.Button) value.
     * @return The renameButton property value.
     */
    private Button getRenameButton ()
    {
        if (renameButton == null)
        {
            try
            {
                renameButton = new Button ();
                renameButton.setName ("butRename");
                renameButton.setActionCommand("rename");
                renameButton.setLabel ("Rename");
            }
            catch (Throwable exception)
            {
                handleException (exception);
            }
        }
        return renameButton;
    }

    /**
     * Returns the enabled state of each toolbar button, in the order
     * connect, disconnect, download, upload, rename, delete, new dir,
     * change dir, parent dir, abort.
     * @return the enabled states
     */
    public boolean[] getButtonsState ()
    {
        // Builds a fresh array on each call, so the caller owns it and later toggles do not alter
        // a saved snapshot. Example: right after enableConnectButton(false) and
        // enableFileButtons(false), entry 0 is true and entries 1 and 4 to 8 are false.
        boolean[] returnVar = new boolean[10];

        if (getConnectButton ().isEnabled ())
            returnVar[0] = true;
        else 
            returnVar[0] = false;
        if (getDisconnectButton ().isEnabled ())
            returnVar[1] = true;
        else    
            returnVar[1] = false;
        if (getDownloadButton ().isEnabled ())
            returnVar[2] = true;
        else
            returnVar[2] = false;
        if (getUploadButton ().isEnabled ())
            returnVar[3] = true;
        else
            returnVar[3] = false;    
        if (getRenameButton ().isEnabled ())
            returnVar[4] = true;
        else
            returnVar[4] = false;
        if (getDeleteButton ().isEnabled ())
            returnVar[5] = true;
        else
            returnVar[5] = false;    
        if (getNewDirButton ().isEnabled ())
            returnVar[6] = true;
        else
            returnVar[6] = false;
        if (getChangeDirButton ().isEnabled ())
            returnVar[7] = true;
        else
            returnVar[7] = false;    
        if (getParentDirButton ().isEnabled ())
            returnVar[8] = true;
        else
            returnVar[8] = false;
        // Like the other getters, getAbortButton creates its button if it does not exist yet, so
        // this method also works on a panel built without initialize.
        if (getAbortButton ().isEnabled ())
            returnVar[9] = true;
        else
            returnVar[9] = false;    

        // The index order is fixed and matches setButtonsState, so this array can be passed
        // straight back to restore the same states.
        return returnVar;
    }
    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
     */
    private void handleException (Throwable exception)
    {
       
    }

    /**
     * Initializes the part.
     */
    private void initialize ()
    {
		
       // One constraints object per button placed in the row. Each is filled in and handed to the
       // layout just before its button is added.
       java.awt.GridBagConstraints constraintsConnectButton;
       java.awt.GridBagConstraints constraintsDisconnectButton;
       java.awt.GridBagConstraints constraintsDownloadButton;
       java.awt.GridBagConstraints constraintsRenameButton;
       java.awt.GridBagConstraints constraintsUploadButton;
       java.awt.GridBagConstraints constraintsDeleteButton;
       java.awt.GridBagConstraints constraintsNewDirButton;
       java.awt.GridBagConstraints constraintsChangeDirButton;
       java.awt.GridBagConstraints constraintsParentDirButton;

        constraintsConnectButton = new java.awt.GridBagConstraints ();
        constraintsDisconnectButton = new java.awt.GridBagConstraints ();
        constraintsDownloadButton = new java.awt.GridBagConstraints ();
        constraintsUploadButton = new java.awt.GridBagConstraints ();

        constraintsRenameButton = new java.awt.GridBagConstraints ();
        constraintsDeleteButton = new java.awt.GridBagConstraints ();
        constraintsNewDirButton = new java.awt.GridBagConstraints ();
        constraintsChangeDirButton = new java.awt.GridBagConstraints ();
        constraintsParentDirButton = new java.awt.GridBagConstraints ();

        
        this.setName ("TopPanel");
        // The casts of getLayout below depend on this GridBagLayout; installing any other layout
        // here would make them throw ClassCastException.
        this.setLayout (new java.awt.GridBagLayout ());
	this.setBackground (java.awt.Color.lightGray);
        // Sets an initial size of 513 by 28 pixels; an enclosing layout manager may resize the
        // panel later.
        this.setSize (513, 28);

        // Each button takes the next column in row 0, from gridx 0 to 8, so the column numbers
        // decide the left-to-right order of the toolbar.
        constraintsConnectButton.gridx = 0;
        constraintsConnectButton.gridy = 0;
        constraintsConnectButton.gridwidth = 1;
        constraintsConnectButton.gridheight = 1;
        constraintsConnectButton.fill = java.awt.GridBagConstraints.BOTH;
        constraintsConnectButton.anchor = java.awt.GridBagConstraints.CENTER;
        // With weightx 1.0 on every button, extra width is shared equally among all of them, and
        // fill BOTH stretches each button across its cell. Weighty 0.0 gives the row no extra
        // height.
        constraintsConnectButton.weightx = 1.0;
        constraintsConnectButton.weighty = 0.0;
        // Only the first button gets a 5-pixel left inset. The others use 0 on both sides, so
        // neighbouring buttons touch, with 2 pixels above and below each.
        constraintsConnectButton.insets = new java.awt.Insets (2, 5, 2, 0);
        ((java.awt.GridBagLayout) this.getLayout ()).setConstraints (getConnectButton (),
                constraintsConnectButton);
        this.add (getConnectButton ());

        constraintsDisconnectButton.gridx = 1;
        constraintsDisconnectButton.gridy = 0;
        constraintsDisconnectButton.gridwidth = 1;
        constraintsDisconnectButton.gridheight = 1;
        constraintsDisconnectButton.fill = java.awt.GridBagConstraints.BOTH;
        constraintsDisconnectButton.anchor = java.awt.GridBagConstraints.CENTER;
        constraintsDisconnectButton.weightx = 1.0;
        constraintsDisconnectButton.weighty = 0.0;
        constraintsDisconnectButton.insets = new java.awt.Insets (2, 0, 2, 0);
        ((java.awt.GridBagLayout) this.getLayout ()).setConstraints (getDisconnectButton (),
                constraintsDisconnectButton);
        this.add (getDisconnectButton ());

        constraintsDownloadButton.gridx = 2;
        constraintsDownloadButton.gridy = 0;
        constraintsDownloadButton.gridwidth = 1;
        constraintsDownloadButton.gridheight = 1;
        constraintsDownloadButton.fill = java.awt.GridBagConstraints.BOTH;
        constraintsDownloadButton.anchor = java.awt.GridBagConstraints.CENTER;
        constraintsDownloadButton.weightx = 1.0;
        constraintsDownloadButton.weighty = 0.0;
        constraintsDownloadButton.insets = new java.awt.Insets (2, 0, 2, 0);
        ((java.awt.GridBagLayout) this.getLayout ()).setConstraints (getDownloadButton (),
                constraintsDownloadButton);
        this.add (getDownloadButton ());

        constraintsUploadButton.gridx = 3;
        constraintsUploadButton.gridy = 0;
        constraintsUploadButton.gridwidth = 1;
        constraintsUploadButton.gridheight = 1;
        constraintsUploadButton.fill = java.awt.GridBagConstraints.BOTH;
        constraintsUploadButton.anchor = java.awt.GridBagConstraints.CENTER;
        constraintsUploadButton.weightx = 1.0;
        constraintsUploadButton.weighty = 0.0;
        constraintsUploadButton.insets = new java.awt.Insets (2, 0, 2, 0);
        ((java.awt.GridBagLayout) this.getLayout ()).setConstraints (getUploadButton (),
                constraintsUploadButton);
        this.add (getUploadButton ());


        constraintsRenameButton.gridx = 4;
        constraintsRenameButton.gridy = 0;
        constraintsRenameButton.gridwidth = 1;
        constraintsRenameButton.gridheight = 1;
        constraintsRenameButton.fill = java.awt.GridBagConstraints.BOTH;
        constraintsRenameButton.anchor = java.awt.GridBagConstraints.CENTER;
        constraintsRenameButton.weightx = 1.0;
        constraintsRenameButton.weighty = 0.0;
        constraintsRenameButton.insets = new java.awt.Insets (2, 0, 2, 0);
        ((java.awt.GridBagLayout) this.getLayout ()).setConstraints (getRenameButton (),
                constraintsRenameButton);
        this.add (getRenameButton ());

        constraintsDeleteButton.gridx = 5;
        constraintsDeleteButton.gridy = 0;
        constraintsDeleteButton.gridwidth = 1;
        constraintsDeleteButton.gridheight = 1;
        constraintsDeleteButton.fill = java.awt.GridBagConstraints.BOTH;
        constraintsDeleteButton.anchor = java.awt.GridBagConstraints.CENTER;
        constraintsDeleteButton.weightx = 1.0;
        constraintsDeleteButton.weighty = 0.0;
        constraintsDeleteButton.insets = new java.awt.Insets (2, 0, 2, 0);
        ((java.awt.GridBagLayout) this.getLayout ()).setConstraints (getDeleteButton (),
                constraintsDeleteButton);
        this.add (getDeleteButton ());
        
        constraintsNewDirButton.gridx = 6;
        constraintsNewDirButton.gridy = 0;
        constraintsNewDirButton.gridwidth = 1;
        constraintsNewDirButton.gridheight = 1;
        constraintsNewDirButton.fill = java.awt.GridBagConstraints.BOTH;
        constraintsNewDirButton.anchor = java.awt.GridBagConstraints.CENTER;
        constraintsNewDirButton.weightx = 1.0;
        constraintsNewDirButton.weighty = 0.0;
        constraintsNewDirButton.insets = new java.awt.Insets (2, 0, 2, 0);
        ((java.awt.GridBagLayout) this.getLayout ()).setConstraints (getNewDirButton (),
                constraintsNewDirButton);
        this.add (getNewDirButton ());
        
        
        constraintsChangeDirButton.gridx = 7;
        constraintsChangeDirButton.gridy = 0;
        constraintsChangeDirButton.gridwidth = 1;
        constraintsChangeDirButton.gridheight = 1;
        constraintsChangeDirButton.fill = java.awt.GridBagConstraints.BOTH;
        constraintsChangeDirButton.anchor = java.awt.GridBagConstraints.CENTER;
        constraintsChangeDirButton.weightx = 1.0;
        constraintsChangeDirButton.weighty = 0.0;
        constraintsChangeDirButton.insets = new java.awt.Insets (2, 0, 2, 0);
        ((java.awt.GridBagLayout) this.getLayout ()).setConstraints (getChangeDirButton (),
                constraintsChangeDirButton);
        this.add (getChangeDirButton ());

        constraintsParentDirButton.gridx = 8;
        constraintsParentDirButton.gridy = 0;
        constraintsParentDirButton.gridwidth = 1;
        constraintsParentDirButton.gridheight = 1;
        constraintsParentDirButton.fill = java.awt.GridBagConstraints.BOTH;
        constraintsParentDirButton.anchor = java.awt.GridBagConstraints.CENTER;
        constraintsParentDirButton.weightx = 1.0;
        constraintsParentDirButton.weighty = 0.0;
        constraintsParentDirButton.insets = new java.awt.Insets (2, 0, 2, 0);
        ((java.awt.GridBagLayout) this.getLayout ()).setConstraints (getParentDirButton (),
                constraintsParentDirButton);
        this.add (getParentDirButton ());

        // Each button gets one listener after it exists, so each click reaches actionPerformed
        // once. Running initialize a second time would add duplicate listeners and deliver every
        // click twice.
        getChangeDirButton().addActionListener(this);
	getParentDirButton().addActionListener(this);
	getConnectButton().addActionListener(this);
	getDeleteButton().addActionListener(this);
	getDisconnectButton().addActionListener(this);
	getDownloadButton().addActionListener(this);
	getNewDirButton().addActionListener(this);
	getUploadButton().addActionListener(this);	
	getRenameButton().addActionListener(this);	
	// The abort button gets the same listener, so its clicks reach ftpUI.eventFromToolbar with the
	// command "abort".
	getAbortButton().addActionListener(this);	

    }

    /**
     * Sets the enabled state of each toolbar button, in the order used by
     * getButtonsState.
     * @param param the enabled states
     */
    public void setButtonsState (boolean[] param)
    {
	    // param must hold at least ten entries in getButtonsState order. A shorter array throws
	    // ArrayIndexOutOfBoundsException at the first missing index after the earlier buttons have
	    // already been changed. Extra entries are ignored.
	    if(param[0] == true)
		getConnectButton().setEnabled(true);
	    else getConnectButton().setEnabled(false);
	   if(param[1] == true)    
		getDisconnectButton().setEnabled(true);
	   else getDisconnectButton().setEnabled(false);
	    if(param[2] == true)
		getDownloadButton().setEnabled(true);
	    else getDownloadButton().setEnabled(false);
	    if(param[3] == true)
		getUploadButton().setEnabled(true);
	    else getUploadButton().setEnabled(false);
	   if(param[4] == true) 
		getRenameButton().setEnabled(true);
	   else getRenameButton().setEnabled(false);
	   if(param[5] == true) 
		getDeleteButton().setEnabled(true);
	    else getDeleteButton().setEnabled(false);
	   if(param[6] == true) 
		getNewDirButton().setEnabled(true);
	    else getNewDirButton().setEnabled(false);
	   if(param[7] == true) 
		getChangeDirButton().setEnabled(true);
	    else getChangeDirButton().setEnabled(false);
	    if(param[8] == true) 
		getParentDirButton().setEnabled(true);
	    else getParentDirButton().setEnabled(false);
	    if(param[9] == true) 
		getAbortButton().setEnabled(true);
	    else getAbortButton().setEnabled(false);
    }

   
    /**
     * 
     * @param b 
     */
    public void setToolbarBackground (java.awt.Color b)
    {
        // Applies the colour to nine buttons and leaves the abort button unchanged. There is no
        // null check here, so a null colour is passed straight to each button.
        this.getChangeDirButton().setBackground(b);
        this.getParentDirButton().setBackground(b);
        this.getConnectButton().setBackground(b);	
	this.getDeleteButton().setBackground(b);
	this.getDisconnectButton().setBackground(b);
	this.getDownloadButton().setBackground(b);
	this.getNewDirButton().setBackground(b);
	this.getUploadButton().setBackground(b);
	this.getRenameButton().setBackground(b);
    }

    /**
     * Sets one font on the same nine buttons as setToolbarBackground; the panel's own font is not
     * changed.
     */
    public void setToolbarFont (java.awt.Font font)
    {
       
        this.getChangeDirButton().setFont(font);
        this.getParentDirButton().setFont(font);
        this.getConnectButton().setFont(font);	
	this.getDeleteButton().setFont(font);
	this.getDisconnectButton().setFont(font);
	this.getDownloadButton().setFont(font);
	this.getNewDirButton().setFont(font);
	this.getUploadButton().setFont(font);
	this.getRenameButton().setFont(font);

    }

    /**
     * Sets the text colour of those nine buttons; the light gray panel background set in
     * initialize stays as it is.
     */
    public void setToolbarForeground (java.awt.Color c)
    {
       
        this.getChangeDirButton().setForeground(c);
        this.getParentDirButton().setForeground(c);
        this.getConnectButton().setForeground(c);	
	this.getDeleteButton().setForeground(c);
	this.getDisconnectButton().setForeground(c);
	this.getDownloadButton().setForeground(c);
	this.getNewDirButton().setForeground(c);
	this.getUploadButton().setForeground(c);
	this.getRenameButton().setForeground(c);

    }

	    
}
