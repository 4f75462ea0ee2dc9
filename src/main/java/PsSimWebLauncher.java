import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Array;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.Caret;

/** A generalized simulator for pseudocode algorithms.

	A demonstration is an implementation of PseudocodeExampleInterface which
	the ExampleManager makes available for selection. It provides:
	 Method getCodeFileName().
	 Method initialize(), which is called with this console. It must:
	 	 -- Set up the Vector of variables that will be shown in the variables table.
	 	    Each of the variables must be either a single instance of one of the
	 	    Java "wrapper" types (Integer, etc), or an array of one of those types.
	 	 -- Perform any initializations necessary for this example.
	 	 -- Return an int, which is the index of the first program line to execute
	 Method getVariableNames(), which returns a String array of the variable names.
	 Method getVariableVector(), which returns the Vector of variables.
	 Method step(), which should return an int, which is the index of
	 		the next line to be executed, or -1, if the demo has completed, or another
	 		negative value, if the demo has ended due to a run-time error.
	 Method getPseudocodeAsArray(), which returns a String array containing
	    the pseudocode for the algorithm being demonstrated. A line may start
	    with a label of the form ":name:", which is not displayed.
*/

public class PsSimWebLauncher extends JApplet implements ConsoleInterface, ActionListener, KeyListener, ListSelectionListener {

    /** Operating modes; in the normal mode diagnostics are printed and closing the frame exits */

	public static final int NORMAL_MODE = 0;
	public static final int APPLET_MODE = 1;
	public int operatingMode = APPLET_MODE;
	
	// The example currently being demonstrated
	PseudocodeExampleInterface currentExample = null;

	// An object which will keep a list of all the examples that may be demonstrated
	ExampleManager exampleManager;

	// The number of characters that have been put into the applet's text area
	int charsInTextArea;
	boolean timerActive;
	int[] typeKey;
	// Offset (in the variables table) of a variable	
	int[] variablePosition;
	// Size of variables (zero means simple variable, >0 means array; stored value is size)	
	int[] variableSize;

	// Names of basic data types, starting with unknown
	String[] typeName = {"Unrecognized", "Integer", "Float", "Double", "Character", "Boolean", "String"};						
    
	// Number of visible rows in variablesTable (which is determined by the variables being used
	// in the example that is being demonstrated)
	int rowsCount;
	// Flags for controlling execution
	boolean runMode;
	boolean stopFlag;
	// Timer which executes one step per second in run mode
	Timer runTimer;
	// The variables of the current example
	Vector variablesVector;
	/** Index of the next line of pseudocode to be executed */
	int programCounter;
	// Used to hold the state of the buttons while keyboard input is awaited
	int previousButtonEnabledState;
	// Current state of the execution controls
	int currentButtonEnabledState;
	// Lines of pseudocode shown in the pseudocode list
	DefaultListModel pseudocodeListModel;
	boolean redirectStuff = false;
	// Initial location of the divider between the variables table and the console.
	int initialDividerLocation;
	  
    // Size of the text area, before accepting special input using KeyTyped
    int initialAreaSize=0, finalAreaSize=0;
	// Position of the caret, when special input is enabled
    int initialCaretPosition=0;

    // Table which contains 3 columns: name of variable, type (as string), and value.
	DefaultTableModel ourTableModel;  
	/** Number of variables in this simulation */
	int variablesCount;
	// Flag which is set to true only when direct manipulation input is expected
    boolean inputPending;
    // Buffer containing any (direct manipulation) keyboard input, read until the completion key is pressed
    String userInputBuffer = null;
    
    private JComboBox exampleSelectionBox;
    private JButton buttonInitialize;
    private JButton buttonStop;
    private JButton buttonStep;
    private JButton buttonRun;
    private JButton buttonExit;
    private JList  pseudocodeList;
    private JScrollPane scrollPanePseudocode;
    private JTable variablesTable;
    private JScrollPane scrollPaneVariables;
    private JSplitPane jSplitPane1;
    private JSplitPane jSplitPane2;
    private JTextArea textArea;    
    private JScrollPane scrollPaneConsole;
    private JPanel rightPanel, topPanel, bottomPanel;
    private JPanel leftPanel;
    private JPanel buttonsPanel;
    private JPanel jPanel1;
    private JLabel titlePseudocode;
    private JLabel titleVariables;
    private JLabel titleConsole;
	private JFrame simFrame;    
    private JLabel inputSpacer;
    private JButton inputRequiredButton;
    private JButton jButton1;
    
    // The following methods are needed by ConsoleInterface
    public void writeDiagInfo(String s) {
    	if(operatingMode == NORMAL_MODE)System.out.println(s);}
    public boolean write(String s){
	   textArea.append(s);
	   charsInTextArea += s.length();
       return true;}

    public boolean writeln(String s){
       textArea.append(s + "\n");
       // The appended newline counts as one character, so "abc" adds 4 to charsInTextArea.
       charsInTextArea += (s.length() + 1);
       return true;}
	   
    public String accept(String prompt){
       return null;}
       
    public boolean clear(){
       // Clear the console text area
       textArea.setText("");
       charsInTextArea = 0;
       return true;}

    public void init() {

	   initComponents();
	   simFrame.setTitle("Pseudocode Demonstration");

       exampleManager = new ExampleManager(exampleSelectionBox);	
	   // One-second delay; this object gets the ticks through actionPerformed.
	   runTimer = new javax.swing.Timer(1000, this);	  
       // Ticks come one at a time; each step decides whether to schedule the next.
       runTimer.setRepeats(false);	
	   setButtonEnabledStatus(0);
	   inputRequiredButton.setVisible(false);	   
        
	   buttonInitialize.setToolTipText("Start the selected example");
	   buttonStep.setToolTipText("Execute one statement");
	   buttonRun.setToolTipText("Execute one statement per second until stopped");
	   buttonStop.setToolTipText("Stop executing one statement per second");
	   exampleSelectionBox.setToolTipText("Select an example to run.");
	   
	   ourTableModel = (DefaultTableModel)variablesTable.getModel();
       variablesTable.setSelectionBackground(Color.pink); 
       exampleSelectionBox.addActionListener(this);        

	    // Add textArea as a key-typed listener
	    textArea.setCaretColor(new Color(255, 0, 0));
   	    textArea.setFont(new Font("Arial", Font.PLAIN, 16));      
		textArea.addKeyListener(this); 
		
	   inputRequiredButton.setVisible(false);
	   textArea.setEditable(false);
	   pseudocodeList.addListSelectionListener(this);
    }
    
   private void initComponents() {
      simFrame = new JFrame();
      buttonsPanel = new JPanel();
      exampleSelectionBox = new JComboBox();
      jPanel1 = new JPanel();
      buttonInitialize = new JButton();
      buttonStep = new JButton();
      buttonRun = new JButton();
      buttonStop = new JButton();
      buttonExit = new JButton();
      inputSpacer = new JLabel();
      inputRequiredButton = new JButton();
      jSplitPane1 = new JSplitPane();
      leftPanel = new JPanel();
      titlePseudocode = new JLabel();
      scrollPanePseudocode = new JScrollPane();
      pseudocodeList = new JList();
      rightPanel = new JPanel();
      jSplitPane2 = new JSplitPane();
      topPanel = new JPanel();
      titleVariables = new JLabel();
      scrollPaneVariables = new JScrollPane();
      variablesTable = new JTable();
      bottomPanel = new JPanel();
      titleConsole = new JLabel();
      scrollPaneConsole = new JScrollPane();
      textArea = new JTextArea();
      jButton1 = new JButton();

      simFrame.getContentPane().setLayout(new BoxLayout(simFrame.getContentPane(), BoxLayout.Y_AXIS));

      buttonsPanel.setAlignmentX(0.0F);
      buttonsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

      exampleSelectionBox.setMaximumRowCount(12);
      exampleSelectionBox.setModel(new DefaultComboBoxModel(new String[] { "Addition", "Conditional ", "Loop", "Function" }));
      exampleSelectionBox.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent evt) {
            clickSelectionBox(evt);
         }
      });

      buttonsPanel.add(exampleSelectionBox);

      jPanel1.setAlignmentX(0.0F);
      jPanel1.setLayout(new GridLayout(1, 5, 0, 2));

      buttonInitialize.setText("Initialize");
      buttonInitialize.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent evt) {
            clickInitialize(evt);
         }
      });

      jPanel1.add(buttonInitialize);

      buttonStep.setText("Step");
      buttonStep.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent evt) {
            clickStep(evt);
         }
      });

      jPanel1.add(buttonStep);

      buttonRun.setText("Run");
      buttonRun.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent evt) {
            clickRun(evt);
         }
      });

      jPanel1.add(buttonRun);

      buttonStop.setText("Stop");
      buttonStop.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent evt) {
            clickStop(evt);
         }
      });

      jPanel1.add(buttonStop);

      buttonExit.setText("Exit");
      buttonExit.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent evt) {
            clickExit(evt);
         }
      });

      jPanel1.add(buttonExit);

      buttonsPanel.add(jPanel1);

      inputSpacer.setText("    ");
      buttonsPanel.add(inputSpacer);

      inputRequiredButton.setBackground(new Color(255, 0, 0));
      inputRequiredButton.setText("Keyboard Input Required");
      buttonsPanel.add(inputRequiredButton);

      simFrame.getContentPane().add(buttonsPanel);

      leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));

      titlePseudocode.setFont(new Font("Tahoma", 1, 11));       // NOI18N
      titlePseudocode.setText("       PSEUDOCODE       ");
      leftPanel.add(titlePseudocode);

      pseudocodeList.setModel(new AbstractListModel(){
         String[] strings = {"You must select an example, then click Initialize.", " ", "After the example is initialized, you may execute", "    one instruction at a time by clicking Step.", " ", "Or, you may execute one instruction per second by clicking Run.", " ", "If user input is required, you will be prompted."};
         public int getSize() { return strings.length; }
         public Object getElementAt(int i) { return strings[i]; }
      });
      pseudocodeList.setMaximumSize(new Dimension(10000, 700));
      pseudocodeList.setMinimumSize(new Dimension(400, 500));
      pseudocodeList.setPreferredSize(new Dimension(400, 500));
      scrollPanePseudocode.setViewportView(pseudocodeList);

      leftPanel.add(scrollPanePseudocode);

      jSplitPane1.setLeftComponent(leftPanel);

      rightPanel.setLayout(new BorderLayout());

      jSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);

      topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));

      titleVariables.setText("        VARIABLES        ");
      topPanel.add(titleVariables);

      variablesTable.setModel(new DefaultTableModel(
         new Object [][] {
            {"  ", "  ", ""},
            {"", "       ", ""},
            {"", "", ""}
         },
         new String [] {
            "Variable Name", "Data Type", "Value"
         }
      ) {
         Class[] types = new Class [] {
            String.class, String.class, String.class
         };
         boolean[] canEdit = new boolean [] {
            false, false, false
         };

         public Class getColumnClass(int columnIndex) {
            return types [columnIndex];
         }

         public boolean isCellEditable(int rowIndex, int columnIndex) {
            return canEdit [columnIndex];
         }
      });
      variablesTable.setEnabled(false);
      variablesTable.setRowSelectionAllowed(false);
      scrollPaneVariables.setViewportView(variablesTable);

      topPanel.add(scrollPaneVariables);

      jSplitPane2.setLeftComponent(topPanel);

      bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));

      titleConsole.setText("        CONSOLE        ");
      bottomPanel.add(titleConsole);

      textArea.setColumns(20);
      textArea.setEditable(false);
      textArea.setRows(5);
      scrollPaneConsole.setViewportView(textArea);

      bottomPanel.add(scrollPaneConsole);

      jSplitPane2.setRightComponent(bottomPanel);

      rightPanel.add(jSplitPane2, BorderLayout.CENTER);

      jSplitPane1.setRightComponent(rightPanel);

      simFrame.getContentPane().add(jSplitPane1);

      getContentPane().setLayout(new FlowLayout());

      jButton1.setBackground(new Color(255, 255, 0));
      jButton1.setFont(new Font("Tahoma", 1, 14));       // NOI18N
      jButton1.setText("Click here to start the demo!");
      jButton1.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent evt) {
            clickHereToStart(evt);
         }
      });

      getContentPane().add(jButton1);
   }

	private void clickHereToStart(MouseEvent evt) {
		// Only in normal mode does closing the frame end the JVM; in applet mode the frame just
		// closes.
		if(operatingMode == NORMAL_MODE)simFrame.addWindowListener(new WindowAdapter() {
	           public void windowClosing(WindowEvent e) {System.exit(0);}});		
       simFrame.pack();
  	   // Hide the "exit" button
  	   buttonExit.setVisible(false);
 	   // Set initial divider between variables table and the console
       jSplitPane2.setDividerLocation(0.5d);
       // The pixel divider position is stored as the lower bound that loadVariablesTable uses.
       initialDividerLocation = jSplitPane2.getDividerLocation();

       simFrame.setVisible(true);
	}

	private void clickSelectionBox(MouseEvent evt) {
	}

	private void clickInitialize(MouseEvent evt) {
	   // Mouse listeners still fire on disabled buttons, so each handler checks the enabled state
	   // itself.
	   if(!buttonInitialize.isEnabled())return;
       performInitialization(true);
	   // State 1 is set only when an example was chosen; without one the state stays 0.
	   if(currentExample != null)setButtonEnabledStatus(1);
	}

	private void clickStep(MouseEvent evt) {
		if(!buttonStep.isEnabled())return;
	    performStepProcessing();
	}

	private void clickRun(MouseEvent evt) {
		if(!buttonRun.isEnabled())return;
	    // The timer is single-shot; each step restarts it, giving one statement per second.
	    if(timerActive != true){
	       // Disable the appropriate command buttons
	       setButtonEnabledStatus(2);
	       runMode = true;
	       timerActive = true;
	       // Only one pending tick is allowed, so a second Run click while timerActive is true
	       // does nothing.
	       runTimer.restart();
	     }
	}

	private void clickStop(MouseEvent evt) {
		if(!buttonStop.isEnabled())return;
	    runTimer.stop();
	    timerActive = false;
	    runMode = false;
	    setButtonEnabledStatus(1);
	}

	private void clickExit(MouseEvent evt) {
		if(!buttonExit.isEnabled())return;
		int response = JOptionPane.showConfirmDialog(null, "Do you really want to quit?", "Quit now?", JOptionPane.YES_NO_OPTION);
	 	if(response == JOptionPane.YES_OPTION)System.exit(0);
	}

	private void performStepProcessing(){
		writeDiagInfo("Begin step processing"); 
		
         // currentExample must be non-null here; the Step and Run buttons are enabled only after a
         // successful initialization.
         programCounter = currentExample.step();
         updateVariablesTable(variablesVector);
         writeDiagInfo("PC = " + programCounter);
	     // Disable the timer, if stepping is done or an error condition was encountered.
	     if(programCounter  < 0 ){
				writeDiagInfo("Disable timer");
	    		runTimer.stop(); 
	    		timerActive = false;
				writeDiagInfo("Set buttonEnableStatus to 0");
				setButtonEnabledStatus(0);
				if(programCounter == -1)
			   		JOptionPane.showMessageDialog(null, "Demonstration completed");	       	           	        
	         }else{
	              // Only non-negative counters are used as list indices; the example must return
	              // indices inside its pseudocode array.
	              pseudocodeList.setSelectedIndex(programCounter);
	              pseudocodeList.ensureIndexIsVisible(programCounter);  	       	  
				 // If we are in run mode and not waiting for input,
				 //  then restart the timer
				 if (runMode == true && inputPending == false){
				   	runTimer.restart();
				 }
	         }		  
	 }	

/**  This method sets the enabled state of the control buttons
* so that the user can control the simulation
* It accepts a single parameter, which indicates
* which set of the controls is to be  shown.
* The possible states and their corresponding parameter values are:
*   0 = no example ready (only selection, initialize and exit enabled)
*   1 = example initialized (step and run enabled)
*   2 = running demo (only stop enabled)
*   3 = waiting for special input from the user (direct manipulation input)
*/
  	public void setButtonEnabledStatus(int state){
  	     currentButtonEnabledState = state;	            
         switch(state){
            case 0: 
            	exampleSelectionBox.setEnabled(true);
           	 	buttonInitialize.setEnabled(true);
           	 	buttonRun.setEnabled(false);
           	 	buttonStep.setEnabled(false);
           	 	buttonExit.setEnabled(true);
           	 	buttonStop.setEnabled(false);
	           	break;
            case 1: 
            	exampleSelectionBox.setEnabled(true);
           	 	buttonInitialize.setEnabled(true);
           	 	buttonRun.setEnabled(true);
           	 	buttonStep.setEnabled(true);
           	 	buttonExit.setEnabled(true);
           	 	buttonStop.setEnabled(false);
	            break;
            case 2: 
            	exampleSelectionBox.setEnabled(false);
           	 	buttonInitialize.setEnabled(false);
           	 	buttonRun.setEnabled(false);
           	 	buttonStep.setEnabled(false);
           	 	buttonExit.setEnabled(false);
           	 	buttonStop.setEnabled(true);
	            break;
            case 3: 
            	exampleSelectionBox.setEnabled(false);
           	 	buttonInitialize.setEnabled(true);
           	 	buttonRun.setEnabled(false);
           	 	buttonStep.setEnabled(false);
           	 	buttonExit.setEnabled(false);
           	 	buttonStop.setEnabled(false);
	            break;
	        }
	}
	
	void loadPseudocodeList(String mode){
    	String[] initialContent = {
    		 "You must select an example, then click Initialize.", 
    		 " ", 
    		 "After the example is initialized, you may execute", 
    		 "    one instruction at a time by clicking Step.", 
    		 " ", 
    		 "Or, you may execute one instruction per second by clicking Run.",
    		 " ", 
    		 "If user input is required, you will be prompted."};
    	String[] pseudocode;
       	// Load the initial message or the example's pseudocode
    	if(mode != null)pseudocode = initialContent;
    	else pseudocode = currentExample.getPseudocodeAsArray();
    	
    	// A null array still fails on the next line; the dialog only tells the user why.
    	if(pseudocode == null)JOptionPane.showMessageDialog(null, "Internal error: null pseudocode array.");
    	int N = pseudocode.length;
    	pseudocodeListModel = new DefaultListModel();
    	for(int k = 0; k < N; k++)pseudocodeListModel.addElement(removeLabel(pseudocode[k]));
    	    	
    	int vertSizeWanted = 500;
    	// About 18 pixels per line with at least 500: 40 lines give 720 pixels, 20 lines give 500.
    	if(18*N > vertSizeWanted)vertSizeWanted = 18*N;
    	pseudocodeList.setPreferredSize(new Dimension(400, vertSizeWanted));

    	// Get the list height to see if it is set properly.
    	pseudocodeList.setModel(pseudocodeListModel);
    	// getCellBounds returns null for an empty list, so N must be at least 1 here.
    	int vertSize = pseudocodeList.getCellBounds(0, N-1).height;
    	
    }


	void loadVariablesTable(String[] variableNames, Vector variables){
	   	
        variablesCount = variables.size();
        int namesLength = variableNames.length;
        // With mismatched lengths only the shorter count is used, so extra variables or names are
        // skipped.
        if (namesLength != variablesCount){
        	JOptionPane.showMessageDialog(null, "Array lengths do not match; smaller used.");
        	if(namesLength < variablesCount)variablesCount = namesLength;}
        
        variablePosition = new int[variablesCount];
        variableSize = new int[variablesCount]; 
        typeKey = new int[variablesCount];
        rowsCount = 0;
        
        // Compute the size and table position of the rows corresponding to each variable;
        // a simple variable takes one row, an array one row per element
        
       	int k = 0;
        int j;
        for (j = 0; j < variablesCount; j++){	        	 
			Object arrayVariable = variables.elementAt(j);
			// Each element must be non-null; getClass() on null throws.
			Class cls = arrayVariable.getClass();
			if (cls.isArray()){
			  // Get the class object for the component type
			  Class componentType = cls.getComponentType();
			  typeKey[j] = getTypeKey(componentType);
			  // An array takes one row per element; a zero-length array takes none, yet
			  // variableSize 0 marks it as simple.
			  variableSize[j] = Array.getLength(arrayVariable);                 
			  variablePosition[j] = k;
			  // Rows follow one another: an int, then a 3-element array, then an int sit at rows
			  // 0, 1 and 4, for 5 rows.
			  k += variableSize[j];
		     }else{
			  variableSize[j] = 0;
			  variablePosition[j] = k;
			  k++;              			  
              typeKey[j] = getTypeKey(cls);
		      }         
     	      writeDiagInfo("vSize, vPos, typeKey: " + variableSize[j] + " " + variablePosition[j] + " " + typeKey[j]);
	      }
        rowsCount = k;
	    ourTableModel.setNumRows(rowsCount);            
	    
        // Install ALL data types and ALL names in the variable table       	 	
        for(j = 0; j < variablesCount; j++){
            if(variableSize[j] == 0){
                writeDiagInfo(" Variable " + j + " is simple");
				if(variableNames[j] == null)writeDiagInfo("Null!");
				writeDiagInfo("The name of variable j is " + variableNames[j]);
				ourTableModel.setValueAt(variableNames[j], variablePosition[j], 0);
			    // typeKey indexes typeName, so key 0 shows "Unrecognized".
			    ourTableModel.setValueAt(typeName[typeKey[j]], variablePosition[j], 1);
			    ourTableModel.setValueAt("", variablePosition[j], 2);
		    }else{
				writeDiagInfo(" Variable " + j + " is an array");
				for(k = 0; k < variableSize[j]; k++){
				  ourTableModel.setValueAt( variableNames[j] + "[" + k + "]", variablePosition[j] + k, 0);
				  ourTableModel.setValueAt( typeName[typeKey[j]], variablePosition[j] + k, 1);    										
				  ourTableModel.setValueAt( "", variablePosition[j] + k, 2);
			   }}}        
						
		   // Move the divider between the variables table and the console so that the table
		   // fits its rows (about 16 pixels each), but never above the initial position.
		   int neededDividerLocation = 16*rowsCount + 36;
		   // The divider only moves down from the position stored when the frame was first shown.
		   if(neededDividerLocation < initialDividerLocation)neededDividerLocation = initialDividerLocation;
		   jSplitPane2.setDividerLocation(neededDividerLocation);
       
	}
		
	int getTypeKey(Class type){
		String fullName = type.getName();
		// Names are compared as strings, so both wrapper classes and primitive array component
		// types map to the same keys.
		if(fullName.equals("java.lang.Integer"))return 1;
		if(fullName.equals("java.lang.Float"))return 2;
		if(fullName.equals("java.lang.Double"))return 3;
		if(fullName.equals("java.lang.Character"))return 4;
		if(fullName.equals("java.lang.Boolean"))return 5;
      	if(fullName.equals("java.lang.String"))return 6;
		// With the following, we can accept primitive types not wrapped in a wrapper type
		if(fullName.equals("int"))return 1;
		if(fullName.equals("float"))return 2;
		if(fullName.equals("double"))return 3;
		if(fullName.equals("char"))return 4;
		if(fullName.equals("boolean"))return 5;
		// Any other type, including long, short and byte, gets key 0.
		return 0;
	}
	
	void updateVariablesTable(Vector variables){

	    String newValue, oldValue;
	    int k, rIndex;
	    // Allow row selection so that rows whose value changed can be highlighted.
	    variablesTable.setRowSelectionAllowed(true);
		    
	    for(int j = 0; j < variablesCount; j++){

	        if(variableSize[j] == 0){
	            rIndex = variablePosition[j];
	            // After setNumRows the new cells are null, so the first fill never counts as a
	            // change.
	            oldValue = (String)ourTableModel.getValueAt(rIndex, 2);
	            // The Vector element is read anew on every step, so the example must update the
	            // objects it holds, not replace them.
	            newValue = (variables.get(j)).toString();
	            ourTableModel.setValueAt(newValue, rIndex, 2);
	            // Only one row stays highlighted: each change clears the selection, so the last
	            // changed row wins.
	            if((oldValue != null) && (!oldValue.equals(newValue))){
	                variablesTable.clearSelection();
	         		variablesTable.setRowSelectionInterval(rIndex, rIndex);
	         	}
	        }else{
	            Object arrayObj = variables.get(j);
	            for(k = 0; k < variableSize[j]; k++){
	                // Array.get wraps primitive elements, so arrays of int and the like can be
	                // shown.
	                Object obj = Array.get(arrayObj, k);
	                rIndex = variablePosition[j] + k;
		            oldValue = (String)ourTableModel.getValueAt(rIndex, 2);
		            newValue = obj.toString();
	                ourTableModel.setValueAt(newValue, rIndex, 2);
		            if((oldValue != null) && (!oldValue.equals(newValue))){
		                variablesTable.clearSelection();
		         		variablesTable.setRowSelectionInterval(rIndex, rIndex);
		         	}
	            }}}	}
	

    
	// Method to implement ActionListener()     
    public void actionPerformed(ActionEvent e){
    	// Both the run timer and the example combo box report here; the event source's class tells
    	// them apart.
    	String sourceClassName = e.getSource().getClass().getName(); 
    	if(sourceClassName.equals("javax.swing.Timer"))performStepProcessing();
    	 
    	 // Code for handling the example selection box
    	 
    	else{
    	   writeDiagInfo("Change of Example");
    	     // Clear the previous example (if any)
    	      currentExample = null;
        // The first entry restores the initial display
        if ((0 ) == exampleSelectionBox.getSelectedIndex()){
        	// Clear the pseudocode list and restore the initial message
            loadPseudocodeList("Restore Initial Message");	       	
            pseudocodeList.clearSelection();
            // Clear the variables table
            ourTableModel.setNumRows(3);
            for(int j = 0; j < 3; j++){
             	for(int k = 0; k < 3; k++)
             		ourTableModel.setValueAt(" ", j, k);
             	}     
            // Restore initial divider position
		   	jSplitPane2.setDividerLocation(0.5d);
        }else{performInitialization(false);}
	   // Changing the example always leaves the state as not ready, so Initialize must be clicked
	   // to start stepping.
	   setButtonEnabledStatus(0);
    }}
    
public void startHere(){clickHereToStart(null);}
    
    String removeLabel(String s){
    	// Check to see if the string is empty
    	if(s == null) return ""; 
    	else{
    	   if(s.length() == 0) return(""); 
	       // Decide if the string starts with a label or not.
	       // Labels must start with the ":" character.
    	   else{
          	 	if(s.charAt(0) != ':')return(s);else{
	             // Find the second ":" in the string
	              String t = s.substring(1);
		          // ind is the position of the closing ":" after the first one is removed
		          int ind = t.indexOf(':');
	        	  // With no closing colon the whole line, opening colon included, is displayed.
	        	  if(ind < 0){
        	          JOptionPane.showMessageDialog(null, "Unclosed label in " + s);
        	  		   return(s);
	        	  }else
		           // ind+1 is the first character after the 2nd ":"
		           return(t.substring(ind+1));
	      }}}}
    
    public static int findLabelLine(String[] lines, String label){
        // Find the line of the pseudocode which starts with ":label:" and return its index
       int N = lines.length;
       for(int j = 0; j < N; j++){
          String target = ":" + label + ":" ;
          // The label must start at column 0; a ":name:" later in the line is not matched.
          if(lines[j].indexOf(target) == 0)
             return(j);
         }
       JOptionPane.showMessageDialog(null, "label :" + label + ": not found.");
       // -2 is negative but not -1, so a step returning it ends the demo as an error.
       return(-2);
	}

	/** Routine to mark a variable as aliased or not */
  	public boolean markAlias(boolean mark, int varIndex, int elementIndex, String alias){
  		// elementIndex is used only for arrays and must lie within that array's rows.
  		String newVarLabel, baseName = currentExample.getVariableNames()[varIndex];
  		if(variableSize[varIndex] == 0){
  		if(mark)newVarLabel = baseName + " ALIAS " + alias;
  		else newVarLabel = baseName;
  	    ourTableModel.setValueAt(newVarLabel, variablePosition[varIndex], 0);
  	}else{
  		// The name as shown by loadVariablesTable is rebuilt, with the alias text appended.
  		if(mark)newVarLabel = baseName + "[" + elementIndex + "]" + " ALIAS " + alias;
  		else newVarLabel = baseName + "[" + elementIndex + "]" ;
  	    ourTableModel.setValueAt(newVarLabel, variablePosition[varIndex] + elementIndex, 0);
  	}
  	  return (true);
  	}
// Methods to implement KeyListener
	
	public void keyPressed(KeyEvent e){} 

	public void keyReleased(KeyEvent e){}
  
    public void keyTyped(KeyEvent event){
 	    	char charReceived = (event.getKeyChar());
 	    	// KeyEvent.VK_ENTER equals the line feed code 10, so the typed char can be compared to
 	    	// it directly.
 	    	int charCode = charReceived;
 	       	writeDiagInfo("Code " + charCode + " inputPending is " + inputPending); 
	    	// Keystrokes are ignored until initiateInput() opens an input request.
	    	if(inputPending == false)return; 
	    	
	    	if(charCode == KeyEvent.VK_ENTER){
	    	  // LineFeed is entered
	    	  // Stop editing of the text area
				textArea.setEditable(false);
				
				// Compute the buffer size.
				finalAreaSize = getAreaSize(textArea);
	    	    // The retrieved input is therefore between the initial and final area sizes
  	    	    // reduced by 1
   	    	    int charsAdded = finalAreaSize - initialAreaSize ;
				// If nothing but Enter was typed, or the offsets no longer fit the text, getText
				// throws and the buffer falls back to the empty string.
				try{
	    	     userInputBuffer = textArea.getText(initialAreaSize, charsAdded - 1);}
	    	    catch (Exception e){
			     userInputBuffer = "";
				}
			   
				// Continue execution with the input that was entered
				 performStepProcessing();
				writeDiagInfo("In keyTyped, just returned from performStepProcessing");
	       }
	                  
     }    
     
    int getAreaSize(javax.swing.JTextArea area){
    	// area.getLineCount() returns 1, when the area is empty.
 	    int linecount=area.getLineCount();
 	    int endOffset = 0;
 	    try{
 	    // The end offset of the last line equals the document length, which is used as the
 	    // position where user input begins.
 	    endOffset = area.getLineEndOffset(linecount-1);}
 	    catch (Exception e){JOptionPane.showMessageDialog(null, "LineCount is " + linecount);  };
 	    return(endOffset);
      }
      
      void typicalInputCase(){
    	  if(inputPending == false){initiateInput();}
    	  else{
       		    String input = retrieveInput();	    
       		    JOptionPane.showMessageDialog(null, "Retrieved " + input.length() + " characters:" + input);
       	   }
       }


	/* Direct manipulation input uses the following state:
	 *  -- inputPending is true when user input is being expected;
	 *     it is set to true by initiateInput() and to false by retrieveInput().
	 *  -- initialAreaSize is the size of the TEXT AREA, before any input is added.
	 */
	 
	 /** Initiate direct manipulation input 
	  */
	public void initiateInput(){
		writeDiagInfo("Initiating input");
		// Setting inputPending first keeps performStepProcessing from restarting the timer while
		// input is awaited.
		inputPending = true;
		// Run mode stays set, so once the input has been used the next step restarts the timer.
		runTimer.stop();

		// Compute the text size.
        initialAreaSize = getAreaSize(textArea); 
        // The caret is put after all existing output so typed text is appended at the end.
        textArea.setCaretPosition(initialAreaSize);
				
	    // Make the caret visible.
	    Caret c = textArea.getCaret();
	    c.setVisible(true);
		
		
		// Make sure that the JTextArea is set as editable
		textArea.setEditable(true);
        // Ensure that the JTextArea has the focus.
		textArea.requestFocus(); 
     	
     	// Remember what former condition of buttons was, in order to restore it later.
     	previousButtonEnabledState = currentButtonEnabledState;
     	   
     	// Turn off the buttons
     	setButtonEnabledStatus(3);
   	    inputRequiredButton.setVisible(true);
     	
   	 }
   	 
   	// This method returns the userInputBuffer, which holds the text
   	// typed directly into the text area.
    public String retrieveInput(){
		// Clearing the flag before the example's step returns lets performStepProcessing restart
		// the timer in run mode.
		inputPending = false;
	    
	    // Hide the caret.
	    Caret c = textArea.getCaret();
	    c.setVisible(false);
		
		// Turn off editable
		textArea.setEditable(false);
	    	
		// Hide the input-required button
   	    inputRequiredButton.setVisible(false);
     	
     	// Restore the buttons
     	setButtonEnabledStatus(previousButtonEnabledState);
		    	
		writeDiagInfo("Returning from retrieveInput");
		// Return a string containing the buffer
     	return(userInputBuffer);
	} 
	
	public boolean isInputPending(){return(inputPending);}
	
	public void valueChanged(ListSelectionEvent e){
     	// Keep the current program line selected
		if(currentExample != null)pseudocodeList.setSelectedIndex(programCounter);	
	}
	/** Perform initialization for the selected example
	  */
	
	void performInitialization(boolean clearTextArea){
		// Stop the timer, if it was running.
		runTimer.stop();
	    // Now set the status of the other control flags
		inputPending = false;
		timerActive = false;
		runMode = false;
	    inputRequiredButton.setVisible(false);
	    textArea.setEditable(false);
		// Obtain the selected example
		currentExample = exampleManager.getSelectedExample();
		
		if(currentExample == null){
		   JOptionPane.showMessageDialog(null, "You must first select a demo.");
		   return;
		}
		// Re-selecting an example in the box keeps the console, while the Initialize button clears
		// it.
		if(clearTextArea == true)clear();
		// Initialize the example, giving it this console
		programCounter = currentExample.initialize( this, this);
		variablesVector = currentExample.getVariableVector();
				
		// Set up the pseudocode list
       	loadPseudocodeList(null);
	   	// Show the current program step
       	pseudocodeList.setSelectedIndex(programCounter);
       	pseudocodeList.ensureIndexIsVisible(programCounter);

		// Set up the variables table
		loadVariablesTable(currentExample.getVariableNames(), variablesVector);
		updateVariablesTable(variablesVector);
		// Remove the selection (if any)
		variablesTable.clearSelection();
	}
	
    void showPseudocodeListSize(){
  	  JOptionPane.showMessageDialog(null, "List width = " + pseudocodeList.getSize().width);
    }


}
