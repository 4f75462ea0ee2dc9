/*
 * Simulates, one pseudocode line per call, a program that reads three floats and orders them
 * largest first with up to three compare-and-swap steps through a Swap subprogram that takes
 * reference parameters. initialize points programCounter at the :Start: line. Each step then runs
 * the case whose number is the index of the current pseudocode line, moves programCounter,
 * rebuilds the variable vector and returns the new counter. Input comes through the launcher's
 * pending-input calls, so an Input line repeats until a value is ready. The Call lines and the
 * Swap cases share returnPoint, indexA and indexB, and the returning flag tells a fresh call from
 * a return.
 */
import java.util.Vector;

import javax.swing.JOptionPane;

public class EX_14 implements PseudocodeExampleInterface {



    /**
     * Each entry is one displayed line, and the case numbers in step are indices into this array,
     * so adding or removing an entry shifts every later line and the cases must be renumbered to
     * match; findLabelLine finds entries by their :Start: or :Swap: style labels.
     */
    String[] pseudocode = new String[]{
        "This program uses a Swap subprogram to sort a 3-element array.",
        "You will enter three numbers, then they will be sorted.",
        "No validation will be done on your input.",
        "  ",
        "Begin Program",
        "        Declare DataArray[3] as Float",
        "",
        "        // Input phase",
        ":Start:        Write \"Please enter your first number: \"",
        "        Input DataArray[0]",
        "        Write \"Please enter your second number: \"",
        "        Input DataArray[1]",
        "        Write \"Please enter your third number: \"",
        "        Input DataArray[2]",
        "        WriteLine \"I will now sort your numbers is decreasing order. \"",
        "",
        ":If1:        If (DataArray[1] > DataArray[0]) ",
        "                Call Swap(DataArray[1], DataArray[0]) Endif",
        ":If2:        If (DataArray[2] > DataArray[1]) ",
        "                Call Swap(DataArray[2], DataArray[1]) Endif",
        ":If3:        If (DataArray[1] > DataArray[0]) ",
        "                Call Swap(DataArray[1], DataArray[0]) Endif",
        ":IFX:        WriteLine \"Your numbers in decreasing order are: \"",
        "        WriteLine \"     \" + DataArray[0]",
        "        WriteLine \"     \" + DataArray[1]",
        "        WriteLine \"     \" + DataArray[2]",
        "End Program",
        "",
        ":Swap:Subprogram Swap(Ref Float A, Ref Float B)",
        "        Declare Temp as Float",
        "        Set Temp = A",
        "        Set A = B",
        "        Set B = Temp",
        "End Subprogram",
        " "
    };


    /**
     * Index of the pseudocode line the next step will run; step sets it to -1 after the last
     * output line, and crash sets it to -2.
     */
    int programCounter;

    ConsoleInterface console;
    PsSimWebLauncher psw;

    /**
     * Set true by End Subprogram so that the Call line named by returnPoint moves on instead of
     * jumping into Swap again.
     */
    boolean returning = false;
    /**
     * Index of the Call line to resume at; there is only one slot, so Swap can be entered one
     * level deep.
     */
    int returnPoint;
    /**
     * Set by the Call line before the jump, (1, 0) for the first and third calls and (2, 1) for
     * the second; the Swap cases read and write DataArray through them, which gives the Ref
     * parameters their effect.
     */
    int indexA, indexB;   // values in DataArray to be swapped will depend on which if-statement is executing
    
    /**
     * Display names in the same order in which buildVariablesVector adds values: the array first,
     * then the swap temporary.
     */
    String[] vNames = new String[]{"DataArray","Swap: Temp" };
    Vector vV = new Vector();
    
    
    float[] DataArray = new float[3];
    /**
     * Holds the subprogram's local Temp as a field, so it stays visible between steps.
     */
    float SwapTemp;

    public String getName() {
        return "Ref-parameter Subprogram Example A";
    }

    public String getCodeFileName() {
        return null;
    }

    public String[] getPseudocodeAsArray() {
        return pseudocode;
    }

    public Vector getVariableVector() {
        return vV;
    }

    public String[] getVariableNames() {
        return vNames;
    }

    /**
     * Zeroes the array, the temporary and the return flag so a rerun starts fresh, builds the
     * vector so values show before the first step, and returns the :Start: index as the first line
     * to run.
     */
    public int initialize(ConsoleInterface c, PsSimWebLauncher p) {
        console = c;
        psw = p;
        
        DataArray[0] = 0;
        DataArray[1] = 0;
        DataArray[2] = 0;
        SwapTemp = 0;
        returning = false;
        
        buildVariablesVector();
        
        programCounter = PsSimWebLauncher.findLabelLine(pseudocode, "Start");
        return programCounter;
    }

/**
 * The array goes in by reference, so its contents show as they change, but SwapTemp goes in as a
 * new Float, which is why the vector is rebuilt after each step.
 */
private void buildVariablesVector(){
        vV.clear();
        vV.add(DataArray);
        vV.add(Float.valueOf(SwapTemp));
    }
    
    
    /**
     * Most cases perform their line's action and add one to programCounter; the Input cases
     * advance only inside newGetFloat, once a number has been parsed. A counter that matches no
     * case comes back unchanged.
     */
    public int step() {
  
       switch (programCounter) {
            case 8:
                console.write("Please enter your first number: ");
                programCounter++;
                break;
            case 9:
                psw.writeDiagInfo("Case 9, inputPending is "+psw.isInputPending());
                // While no input is pending, newGetFloat returns 0, which is stored here, and
                // leaves programCounter at 9, so this case runs again on later steps until the
                // typed value is parsed.
                DataArray[0] = newGetFloat();
                 break;
            case 10:
                console.write("Please enter your second number: ");
                programCounter++;
                break;
            case 11:
                psw.writeDiagInfo("Case 11, inputPending is "+psw.isInputPending());
                DataArray[1] = newGetFloat();
                break;
            case 12:
                console.write("Please enter your third number: ");
                programCounter++;
                break;
            case 13:
                psw.writeDiagInfo("Case 13, inputPending is "+psw.isInputPending());
                DataArray[2] = newGetFloat();
                break;
            case 14:
                console.writeln("Thank you. I will sort your numbers is decreasing order.");
                // The next entry is blank, so control jumps straight to the first If.
                programCounter = 16;
                break;
            case 15:
                programCounter++;
                break;
            case 16:
                // Each If goes either to its Call line (+1) or past it to the next test or output
                // line (+2). Example with inputs 3, 7, 5: 7 > 3 swaps to [7, 3, 5], then 5 > 3
                // swaps to [7, 5, 3], then 5 > 7 is false, so [7, 5, 3] is printed. The first two
                // tests always leave the smallest value at index 2, and the third orders the
                // remaining two.
                if (DataArray[1] > DataArray[0])
                    programCounter++;
                else
                    programCounter += 2;
                break;
            case 17:
                // First visit binds A to index 1 and B to index 0, records this line as the return
                // point and jumps to the Swap header; the visit after End Subprogram finds
                // returning set, clears it and moves on to the next If.
                if(!returning){
                    indexA = 1;
                    indexB = 0;
                    returnPoint = 17;
                    programCounter = PsSimWebLauncher.findLabelLine(
                            pseudocode, "Swap");
                    break;
                } else {
                    returning = false;          // back from Swap: continue after the call
                    programCounter++;
                    break;
                }                
            case 18:
                if (DataArray[2] > DataArray[1])
                    programCounter++;
                else
                    programCounter += 2;
                break;
            case 19:
                // Same call pattern with A on index 2 and B on index 1; returnPoint 19 brings End
                // Subprogram back here.
                if(!returning){
                    indexA = 2;
                    indexB = 1;
                    returnPoint = 19;
                    programCounter = PsSimWebLauncher.findLabelLine(
                            pseudocode, "Swap");
                    break;
                } else {
                    returning = false;          // back from Swap: continue after the call
                    programCounter++;
                    break;
                }   
            case 20:
                if (DataArray[1] > DataArray[0])
                    programCounter++;
                else
                    programCounter += 2;
                break;
            case 21:
                // Same binding as the first call, but returning to 21 so that control then reaches
                // the output lines.
                if(!returning){
                    indexA = 1;
                    indexB = 0;
                    returnPoint = 21;
                    programCounter = PsSimWebLauncher.findLabelLine(
                            pseudocode, "Swap");
                    break;
                } else {
                    returning = false;          // back from Swap: continue after the call
                    programCounter++;
                    break;
                }   
            case 22:
                console.writeln("Your numbers in decreasing order are:");
                programCounter++;
                break;
            case 23:
                console.writeln("     " + DataArray[0]);
                programCounter++;
                break;
            case 24:
                console.writeln("     " + DataArray[1]);
                programCounter++;
                break;
            case 25:
                console.writeln("     " + DataArray[2]);
                // No case matches -1, so once it is set, further steps change nothing.
                programCounter = -1;
                break;
            case 28:
                // The header marks the two bound elements under the names A and B, then skips the
                // Declare Temp entry, since SwapTemp already exists as a field.
                psw.markAlias(true, 0, indexA, "A");
                psw.markAlias(true, 0, indexB, "B");
                programCounter += 2;
                break;
            case 30:
                // The three Set lines rotate the pair through SwapTemp. With indexA 1, indexB 0
                // and [3, 7, 5]: SwapTemp becomes 7, index 1 becomes 3, index 0 becomes 7, giving
                // [7, 3, 5].
                SwapTemp = DataArray[indexA];
                programCounter++;
                break;
            case 31:
                DataArray[indexA] = DataArray[indexB];
                programCounter++;
                break;
            case 32:
                DataArray[indexB] =SwapTemp;
                programCounter++;
                break;
            case 33:
                // Clears the same two markings that the header set, then returns to the Call line
                // with returning set, so that line advances instead of calling again.
                psw.markAlias(false, 0, indexA, "A");
                psw.markAlias(false, 0, indexB, "B");
                returning = true;
                programCounter = returnPoint;
                break;
            default:
                break;
        }  // end switch
        // Runs after every case, including the default, so the vector shows the state after this
        // step.
        buildVariablesVector();
        return programCounter;
    }
    
    /**
     * Blocking read through console.accept, the alternative to the pending-input path; it returns
     * null when the text is not an integer.
     */
    Integer getAnInteger(String prompt) {
        String s = console.accept(prompt);
        try {
            int x = Integer.parseInt(s);
            return new Integer(x);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Same pattern for floats; parseFloat also accepts text such as "1e3", "NaN" and "Infinity".
     */
    Float getAFloat(String prompt) {
        String s = console.accept(prompt);
        try {
            float x = Float.parseFloat(s);
            return new Float(x);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Two-phase read driven by step. Without pending input, only initiateInput runs, and 0 comes
     * back with programCounter unchanged. On a later call, the string from retrieveInput is
     * parsed, and programCounter moves past the Input line. Text that does not parse goes to
     * crash, and the returned 0 is what the Input case stores.
     */
    Float newGetFloat(){
        if(!psw.isInputPending()){
            psw.initiateInput();
            return new Float(0);
        }
        String s = psw.retrieveInput();
        try {
            float x = Float.parseFloat(s);
            programCounter++;
            return new Float(x);
        } catch (NumberFormatException e) {
            crash();
            return new Float(0);
        }
   
    }
    
        /**
         * Integer form of newGetFloat, with the same two phases and the same advance and crash
         * rules.
         */
        Integer newGetInteger(){
        if(!psw.isInputPending()){
            psw.initiateInput();
            return new Integer(0);
        }
        String s = psw.retrieveInput();
        try {
            int x = Integer.parseInt(s);
            programCounter++;
            return new Integer(x);
        } catch (NumberFormatException e) {
            crash();
            return new Integer(0);
        }
   
    }
    
    /**
     * The dialog is modal and blocks until dismissed. The counter is then set to -2, which step
     * returns; no case matches it, so the program makes no further progress.
     */
    void crash(){
        JOptionPane.showMessageDialog(null,"Invalid user input, program terminated.");
        programCounter = -2;
    }

   
}
