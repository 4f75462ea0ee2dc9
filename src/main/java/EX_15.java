/*
 * Steps through the same three-number sort with Swap as EX_14, with matching pseudocode indices
 * and case numbers. Each Input line here reads its value in a single step through console.accept
 * rather than through launcher-managed pending input. step dispatches on programCounter, runs that
 * line, rebuilds the variable vector and returns the next line index. The Call lines and the Swap
 * cases share returnPoint, indexA, indexB and the returning flag to imitate a call with reference
 * parameters and a return.
 */
import java.util.Vector;

import javax.swing.JOptionPane;

public class EX_15 implements PseudocodeExampleInterface {



    /**
     * Case numbers in step are indices into this array, so its entry order must stay in step with
     * them; findLabelLine finds the :Start: and :Swap: labels by text.
     */
    String[] pseudocode = new String[]{
        "This program uses a Swap subprogram to sort a 3-element array.",
        "You will enter three numbers, then they will be sorted.",
        "No validation will be done on your input.",
        "  ",
        "Begin Program",
        "   Declare DataArray[3] as Float",
        "",
        "   // Input phase",
        ":Start:   Write \"Please enter your first number: \"",
        "   Input DataArray[0]",
        "   Write \"Please enter your second number: \"",
        "   Input DataArray[1]",
        "   Write \"Please enter your third number: \"",
        "   Input DataArray[2]",
        "   WriteLine \"Thank you. I will sort your numbers is decreasing order. \"",
        "",
        ":If1:   If (DataArray[1] > DataArray[0]) ",
        "      Call Swap(DataArray[1], DataArray[0]) Endif",
        ":If2:   If (DataArray[2] > DataArray[1]) ",
        "      Call Swap(DataArray[2], DataArray[1]) Endif",
        ":If3:   If (DataArray[1] > DataArray[0]) ",
        "      Call Swap(DataArray[1], DataArray[0]) Endif",
        ":IFX:   WriteLine \"Your numbers in decreasing order are: \"",
        "   WriteLine \"     \" + DataArray[0]",
        "   WriteLine \"     \" + DataArray[1]",
        "   WriteLine \"     \" + DataArray[2]",
        "End Program",
        "",
        ":Swap:Subprogram Swap(Ref Float A, Ref Float B)",
        "   Declare Temp as Float",
        "   Set Temp = A",
        "   Set A = B",
        "   Set B = Temp",
        "End Subprogram",
        " "
    };


    /**
     * Next line to execute; -1 after the final output line and -2 after bad input.
     */
    int programCounter;

    ConsoleInterface console;
    PsSimWebLauncher psw;

    /**
     * Lets a Call line tell whether it is being entered fresh or resumed after End Subprogram.
     */
    boolean returning = false;
    int returnPoint;
    /**
     * The Call line picks the pair before jumping: (1, 0) for the first and third calls and (2, 1)
     * for the second.
     */
    int indexA, indexB;   // values in DataArray to be swapped will depend on which if-statement is executing
    
    /**
     * Listed in the order buildVariablesVector adds values, so names and values pair up by
     * position.
     */
    String[] vNames = new String[]{"DataArray","Swap: Temp" };
    Vector vV = new Vector();
    
    
    float[] DataArray = new float[3];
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
     * Builds the vector and returns the :Start: index; the array, SwapTemp and returning keep
     * whatever values they already hold.
     */
    public int initialize(ConsoleInterface c, PsSimWebLauncher p) {
        console = c;
        psw = p;
        
        buildVariablesVector();
        
        programCounter = PsSimWebLauncher.findLabelLine(pseudocode, "Start");
        return programCounter;
    }

/**
 * The array is added by reference and SwapTemp as a fresh Float, so rebuilding after each step
 * keeps the temporary's shown value current.
 */
private void buildVariablesVector(){
        vV.clear();
        vV.add(DataArray);
        vV.add(Float.valueOf(SwapTemp));
    }
    
    
    /**
     * Each call runs one pseudocode line and returns the index of the next one; a counter with no
     * matching case is returned as it is.
     */
    public int step() {
  
       switch (programCounter) {
            case 8:
                console.write("Please enter your first number: ");
                programCounter++;
                break;
            case 9:
                // getAFloat blocks on console.accept; null means the text did not parse, so crash
                // ends the run, and otherwise the value is stored and control moves to the next
                // Write.
                Float floatReceived = getAFloat("Please enter your first number: ");
                if (floatReceived == null) {
                    crash();
                } else {
                    DataArray[0] = floatReceived.floatValue();
                    programCounter++;
                }
                 break;
            case 10:
                console.write("Please enter your second number: ");
                programCounter++;
                break;
            case 11:
                // Same read as the first number, stored at index 1.
                floatReceived = getAFloat("Please enter your second number: ");
                if (floatReceived == null) {
                    crash();
                } else {
                    DataArray[1] = floatReceived.floatValue();
                    programCounter++;
                }
                break;
            case 12:
                console.write("Please enter your third number: ");
                programCounter++;
                break;
            case 13:
                // Third read; a parse failure here also ends the run before any sorting happens.
                floatReceived = getAFloat("Please enter your third number: ");
                if (floatReceived == null) {
                    crash();
                } else {
                    DataArray[2] = floatReceived.floatValue();
                    programCounter++;
                }
                break;
            case 14:
                console.writeln("Thank you. I will sort your numbers is decreasing order.");
                // Skips the blank entry that follows and goes straight to the first comparison.
                programCounter = 16;
                break;
            case 15:
                programCounter++;
                break;
            case 16:
                // A true test goes to the Call line (+1) and a false one jumps past it (+2).
                // Example with inputs 2, 9, 4: 9 > 2 gives [9, 2, 4], then 4 > 2 gives [9, 4, 2],
                // then 4 > 9 is false, so the output is 9, 4, 2.
                if (DataArray[1] > DataArray[0])
                    programCounter++;
                else
                    programCounter += 2;
                break;
            case 17:
                // Fresh call: bind A to index 1 and B to index 0, save 17 as the return point and
                // enter Swap. The call that returns clears the flag and continues.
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
                // Second call site, binding A to index 2 and B to index 1, resuming here at 19.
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
                // Third call site, with the same binding as the first and resuming at 21.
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
                // The counter ends at -1, which no case handles.
                programCounter = -1;
                break;
            case 28:
                // Marks the two bound elements as A and B, then adds 2 to pass over the Declare
                // Temp entry.
                psw.markAlias(true, 0, indexA, "A");
                psw.markAlias(true, 0, indexB, "B");
                programCounter += 2;
                break;
            case 30:
                // Temp = A, A = B, B = Temp on the bound indices. With indexA 2, indexB 1 and [9,
                // 2, 4], the array becomes [9, 4, 2].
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
                // Removes the A and B markings, sets returning and jumps back to the saved Call
                // line, which then advances instead of re-entering Swap.
                psw.markAlias(false, 0, indexA, "A");
                psw.markAlias(false, 0, indexB, "B");
                returning = true;
                programCounter = returnPoint;
                break;
            default:
                break;
        }  // end switch
        // Runs whatever case was taken, so the display always matches the latest state.
        buildVariablesVector();
        return programCounter;
    }
    
    /**
     * Reads one line and returns null when it is not an integer.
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
     * Reads one line and returns null when it is not a float; step turns that null into crash.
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
     * Shows a blocking message, then sets the counter to -2, which no case handles, so stepping
     * stops making progress.
     */
    void crash(){
        JOptionPane.showMessageDialog(null,"Invalid user input, program terminated.");
        programCounter = -2;
    }

   
}
