/*
 * Simulates a pseudocode program that reads three numbers and prints the largest, found with two
 * calls to a function Larger. Each call to step runs the pseudocode line whose index is
 * programCounter and returns the new counter. It starts from the line findLabelLine reports for
 * the Start label and returns -1 at the end. A call copies its arguments into A and B, records the
 * call line in returnPoint, sets returning, and jumps to Larger's label. Larger stores its answer
 * in returnValue and jumps back to returnPoint, where the call line sees returning set and takes
 * the result, and variableVector is rebuilt after each step in vNames order.
 */
import java.util.Vector;

import javax.swing.JOptionPane;

public class EX_08 implements PseudocodeExampleInterface {
    String[] pseudocode = {
            "//This program will find the largest of three numbers.  ",
            "//It will do this by two calls to function Larger.",
            "Begin program",
            "        Declare X, Y, Z, Temp, Biggest as Float",
            "        //Input phase",
            ":Start:        Write \"Enter your first number:  \"",
            "        Input X",
            "        Write \"Enter your second number:  \"",
            "        Input Y",
            "        Write \"Enter your third number:  ",
            "        Input Z",
            "        //Computation",
            "        Set Temp = Larger(X, Y)",
            "        Set Biggest = Larger(Temp, Z)",
            "        //Output phase",
            "        WriteLine \"The biggest of these is \" + Biggest",
            "End program",
            "   ",
            "Define Function Larger(Float A, Float B) returns Float",
            ":Larger:        If (A > B) Then",
            "                return A",
            "        else",
            "                return B",
            "        endif",
            "End definition of function Larger"};

    int
            programCounter,
    // line of the call to come back to once the function returns
    returnPoint;
    /**
     * Written by Larger's return lines and read at the call line named by returnPoint.
     */
    float
            returnValue;
      /**
       * Tells the first arrival at a call line, which makes the call, from the second, which
       * collects returnValue.
       */
      boolean
            returning;
    Float floatReceived;
    ConsoleInterface console;
    PsSimWebLauncher  psw;

    String[] vNames = {"X", "Y", "Z", "Temp", "Biggest", "Larger: A", "Larger: B"};
    /**
     * A and B act as Larger's parameters; the caller fills them before jumping.
     */
    float X, Y, Z, Temp, Biggest, A, B;
    Vector variableVector = new Vector();

    public Vector getVariableVector() {
        return variableVector;
    }

    public String[] getVariableNames() {
        return vNames;
    }

    public String[] getPseudocodeAsArray() {
        return pseudocode;
    }

    public String getName() {
        return "Function Example A";
    }

    public String getCodeFileName() {
        return null;
    }

    /**
     * Fresh Float copies in vNames order, so position 5 is A and position 6 is B.
     */
    void buildVariablesVector() {
        variableVector.clear();
        variableVector.add(new Float(X));
        variableVector.add(new Float(Y));
        variableVector.add(new Float(Z));
        variableVector.add(new Float(Temp));
        variableVector.add(new Float(Biggest));
        variableVector.add(new Float(A));
        variableVector.add(new Float(B));
    }

    /**
     * Resets returnValue, returnPoint, returning and all seven variables before returning the
     * Start line as the first counter.
     */
    public int initialize(ConsoleInterface c, PsSimWebLauncher p) {
        console = c;
        psw = p;
        returning = false;
        returnValue = 0;
        returnPoint = 0;
        X = 0f;
        Y = 0f;
        Z = 0f;
        Temp = 0f;
        Biggest = 0f;
        B = 0f;
        A = 0f;
        buildVariablesVector();
        programCounter = PsSimWebLauncher.findLabelLine(pseudocode, "Start");
        return programCounter;
    }

    public int step() {

        switch (programCounter) {
            case 5:
                console.write("Enter your first number:  ");
                programCounter++;
                break;

            case 6:
                // Stays on this line until input parses, then moves on to the next prompt.
                X = newGetFloat();
                break;

            case 7:
                console.write("Enter your second number:  ");
                programCounter++;
                break;

            case 8:
                Y = newGetFloat();
                break;

            case 9:
                console.write("Enter your third number:  ");
                programCounter++;
                break;

            case 10:
                Z = newGetFloat();
                break;

            // Comment line: it only advances.
            case 11:
                programCounter++;
                break;

            case 12:
                if (!returning) {
                    A = X; //this is passing X to A.
                    B = Y;
                    // remembers where to return to in the main program
                    returnPoint = 12;
                    returning = true;
                    // find the subroutine and travel to it.
                    programCounter = PsSimWebLauncher.findLabelLine(pseudocode, "Larger");
                    break;
                } else {
                    Temp = returnValue;
                    returning = false;
                    programCounter++;
                    break;
                }

            case 13:
                if (!returning) {
                    A = Temp;
                    // remembers where to return to in the main program
                    returnPoint = 13; //IN THE MAIN PROGRAM
                    returning = true;
                    B = Z;
                    // find the subroutine and travel to it.
                    programCounter = PsSimWebLauncher.findLabelLine(pseudocode, "Larger");
                    break;
                } else {
                    Biggest = returnValue;
                    returning = false;
                    // Skips index 14, the output comment, to reach the WriteLine.
                    programCounter += 2;
                    break;
                }
            case 14:
                programCounter++;
                break;

            case 15:
                console.writeln("The biggest of these is " + Biggest);
                programCounter++;
                break;

            case 16:
                programCounter = -1;
                break;

            case 17:
                programCounter++;
                break;

            case 18:
                programCounter++;
                break;

            case 19:
                // Strict greater-than: when A equals B control takes the else branch and returns
                // B, which is the same value.
                if (A > B) {
                    programCounter = 20;
                } else {
                    programCounter = 21;
                }
                break;

            case 20:
                returnValue = A;
// This sets returnValue to A, the larger of the A and B
// passed into Larger.  This value will be assigned to Biggest or Temp in the main program
                programCounter = returnPoint;
//back to the main program to assign returnValue to placeholder
                break;

            // The else line does nothing itself; it only leads on to the return of B.
            case 21:
                programCounter++;
                break;

            case 22:
                returnValue = B;
// This sets returnValue to B, the larger of the A and B
// passed into Larger.  This value will be assigned to Biggest or Temp in the main program
                programCounter = returnPoint;
//back to the main program to assign returnValue to placeholder
                break;

            case 23:
                programCounter++;
                break;

            case 24:
                programCounter = -2;
                break;
            // Any other counter, including -1 and -2, leaves programCounter as it is.
            default:
                break;

         }

        buildVariablesVector();
        return programCounter;
    }

    /**
     * Reads through console.accept; returns null when the text is not a float.
     */
    Float getFloat(String prompt) {
        float x;
        String s = console.accept(prompt);
        try {
            x = Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return null;
        }
        return x;
    }

    /**
     * While psw.isInputPending() is false it calls initiateInput and returns 0 without moving
     * programCounter, so the same input line runs again; once input is pending it parses it and
     * advances one line, or calls crash on bad text.
     */
    Float newGetFloat() {
          if (!psw.isInputPending()) {
              psw.initiateInput();
              return new Float(0f);
        }
        String s = psw.retrieveInput();
        try {
            float x = Float.parseFloat(s);
            programCounter++;
            return new Float(x);
        } catch (NumberFormatException e) {
            crash();
            return new Float(0f);
        }
    }

    /**
     * Shows a dialog and sets programCounter to -2, distinct from the -1 of a normal end.
     */
    void crash() {
        JOptionPane.showMessageDialog(null, "Invalid user entry, program terminated");
         programCounter = -2;
    }
}
