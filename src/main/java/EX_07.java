/*
 * Simulates, one pseudocode line per call to step, a program that reads a house's width, length,
 * roof height and beam offset, then prints the roof area as two sloped rectangles. The int
 * programCounter is the index of the pseudocode line to run next. initialize zeroes every variable
 * and points the counter at the first Write. Each step runs the case with that index, moves the
 * counter, and rebuilds variableVector so the values can be shown beside vNames. The function Diag
 * is simulated by jumping into its lines and coming back through returnPoint, returnValue and the
 * returning flag, while an input line repeats until psw delivers text.
 */
import java.util.Vector;

import javax.swing.JOptionPane;

public class EX_07 implements PseudocodeExampleInterface {
    /**
     * Subtracted from most case labels and jump targets, so at 0 they equal indices in pseudocode;
     * cases 23, 25 and 34 to 37 use plain indices and do not subtract it.
     */
    final static int offset = 0;
    String[] pseudocode = {
            ":label:This program will calculate the roof area of a simple house",
            "given the dimensions Width, Height, Offset, and Length.",
            "",
            "It uses the function Diag to compute the length of the",
            "hypotenuse of a right triangle, given the length of the sides.", "",
            "Begin Program",
            "        Declare Width, Height, Offset, Length as Float",
            "        Declare LeftBase, RightBase as Float",
            "        Declare LeftDiag, RightDiag, TotalArea as Float",
            "",
            "        // Input phase",
            "        Write \"Please enter the width of the house in feet: \"",
            "        Input Width",
            "        Write \"Please enter the length of the house in feet: \"",
            "        Input Length",
            "        Write \"Please enter the height of the roof in feet: \"",
            "        Input Height",
            "        Write \"Please enter the offset of the roof beam in feet: \"",
            "        Input Offset",
            "",
            "        // Calculation phase",
            "        Set LeftBase = Offset",
            "        set LeftDiag = Diag(LeftBase, Height)",
            "        Set RightBase = Width - Offset",
            "        Set RightDiag = Diag(RightBase, Height)",
            "        Set TotalArea = LeftDiag*Length + RightDiag*Length",
            "",
            "        // Output phase",
            "        WriteLine \"The total roof area is \" + TotalArea + \" square feet.\"",
            "End Program",
            "",
            "Define Function Diag(Float S1, Float S2) returns Float",
            "        Declare Square1, Square2, Hypotenuse as Float",
            ":Diag:        Set Square1 = S1*S1",
            "        Set Square2 = S2*S2",
            "        Set Hypotenuse = Sqrt(Square1 + Square2)",
            "        Return Hypotenuse",
            "End Function"};
    /**
     * Index into pseudocode of the line the next step runs; step sets -1 after End Program and
     * crash sets -2, and a value no case matches is left unchanged.
     */
    int
            programCounter;
    // line of the call to come back to once the function returns
    int
            returnPoint = 0;
    /**
     * Set by Diag's Return line and read by the call line it jumps back to.
     */
    float
            returnValue = 0f;

    /**
     * False on the first arrival at a call line, so the call is made; set true before jumping into
     * Diag, so the second arrival at the same line takes the result instead of calling again. Only
     * one call can be active, since returnPoint is a single field.
     */
    boolean
               returning = false;
    ConsoleInterface console;
    PsSimWebLauncher psw;

    /**
     * Display names in the same order buildVariablesVector adds values; the two must stay aligned.
     */
    String[] vNames = {"Width", "Height", "Offset", "Length", "LeftBase", "RightBase",
            "LeftDiag", "RightDiag", "TotalArea", "Diag: S1", "Diag: S2", "Diag: Square1",
            "Diag: Square2", "Diag: Hypotenuse"};
    Vector variableVector = new Vector();
    float Width = 0f;
    float Height = 0f;
    float Offset = 0f;
    float Length = 0f;
    float LeftBase = 0f;
    float RightBase = 0f;
    float LeftDiag = 0f;
    float RightDiag = 0f;
    float TotalArea = 0f;
    float DiagS1 = 0f;
    float DiagS2 = 0f;
    float DiagSquare1 = 0f;
    float DiagSquare2 = 0f;
    float DiagHypotenuse = 0f;

    /**
     * Replaces the vector's contents with fresh Float copies of all fourteen variables, which is
     * why it is rebuilt after every step to show current values.
     */
    void buildVariablesVector() {
        variableVector.clear();
        variableVector.add(new Float(Width));
        variableVector.add(new Float(Height));
        variableVector.add(new Float(Offset));
        variableVector.add(new Float(Length));
        variableVector.add(new Float(LeftBase));
        variableVector.add(new Float(RightBase));
        variableVector.add(new Float(LeftDiag));
        variableVector.add(new Float(RightDiag));
        variableVector.add(new Float(TotalArea));
        variableVector.add(new Float(DiagS1));
        variableVector.add(new Float(DiagS2));
        variableVector.add(new Float(DiagSquare1));
        variableVector.add(new Float(DiagSquare2));
        variableVector.add(new Float(DiagHypotenuse));
    }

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
        return "Function Example B";
    }

    /**
     * Stores the console and launcher, zeroes every variable, clears returning, and returns 12,
     * the index of the first Write line, as the starting counter.
     */
    public int initialize(ConsoleInterface c, PsSimWebLauncher p) {
        console = c;
        psw = p;

        Width = 0f;
        Height = 0f;
        Offset = 0f;
        Length = 0f;
        LeftBase = 0f;
        RightBase = 0f;
        LeftDiag = 0f;
        RightDiag = 0f;
        TotalArea = 0f;
        DiagS1 = 0f;
        DiagS2 = 0f;
        DiagSquare1 = 0f;
        DiagSquare2 = 0f;
        DiagHypotenuse = 0f;
        buildVariablesVector();
        returning = false;
        programCounter = 12 - offset;
        return programCounter;
    }

    public String getCodeFileName() {
        return null;
    }

    /**
     * Runs the pseudocode line at programCounter and returns the new counter. Example with Width
     * 24, Length 10, Height 5, Offset 12: LeftBase 12 and RightBase 12 each give a diagonal of 13
     * from Diag, so TotalArea is (13 + 13) * 10 = 260.
     */
    public int step() {
        switch (programCounter) {
            case 12 - offset:
                console.write("Please enter the width of the " +
                        "house in feet: ");
                programCounter++;
                break;

            case 13 - offset:
                // Stays on this line, storing 0, until input arrives; then it advances one line to
                // the next Write.
                Width = newGetFloat(1);
                break;

            case 14 - offset:
                console.write("Please enter the length of " +
                        "the house in feet: ");
                programCounter++;
                break;

            case 15 - offset:
                Length = newGetFloat(1);
                break;

            case 16 - offset:
                console.write("Please enter the height of " +
                        "the roof in feet: ");
                programCounter++;
                break;

            case 17 - offset:
                Height = newGetFloat(1);
                break;

            case 18 - offset:
                console.write("Please enter the offset of " +
                        "the roof beam in feet: ");
                programCounter++;
                break;

            case 19 - offset:
                // A jump of 3 lands on index 22, skipping the blank line and the calculation
                // comment.
                Offset = newGetFloat(3);
                break;

            case 22 - offset:
                LeftBase = Offset;
                programCounter++;
                break;
            // Call Diag(LeftBase, Height): the arguments are passed by copying them into DiagS1
            // and DiagS2 before the jump.
            case 23:
                console.writeDiagInfo("Case 23: returning = " + returning);
                if (!returning) {
                    DiagS1 = LeftBase;
                    DiagS2 = Height;
                    // remembers where to return to in the main program
                    returnPoint = 23 - offset;
                    returning = true;
                    // find the subroutine and travel to it.
                    programCounter = PsSimWebLauncher.findLabelLine(pseudocode, "Diag");
                    break;
                } else {
                    console.writeDiagInfo("Case 23B: returnValue = " + returnValue);
                    LeftDiag = returnValue;
                    returning = false;
                    programCounter++;
                    break;
                }

            case 24 - offset:
                // If Offset exceeds Width this is negative, but Diag squares it, so RightDiag is
                // still positive.
                RightBase = Width - Offset;
                programCounter++;
                break;

            case 25:
                if (!returning) {
                    DiagS1 = RightBase;
                    DiagS2 = Height;
                    // remembers where to return to in the main program
                    returnPoint = 25 - offset;
                    returning = true;
                    // find the subroutine and travel to it.
                    programCounter = PsSimWebLauncher.findLabelLine(pseudocode, "Diag");
                    break;
                } else {
                    RightDiag = returnValue;
                    returning = false;
                    programCounter++;
                    break;
                }
            case 26 - offset:
                // Equal to LeftDiag*Length + RightDiag*Length in the pseudocode; the jump to 29
                // passes the blank line and the output comment.
                TotalArea = (LeftDiag + RightDiag) * Length;
                programCounter = 29 - offset;
                break;

            case 29 - offset:
                console.writeln("The total roof area is " + TotalArea + " square feet.");
                programCounter++;
                break;

            case 30 - offset:
                // -1 marks the normal end of the program.
                programCounter = -1;
                break;

            // Body of Diag, reached only through the jumps at the two call lines; it reads DiagS1
            // and DiagS2.
            case 34:
                DiagSquare1 = DiagS1 * DiagS1;
                programCounter++;
                break;

            case 35:
                DiagSquare2 = DiagS2 * DiagS2;
                programCounter++;
                break;

            case 36:
                // Math.sqrt works in double, so the result is cast back to float.
                DiagHypotenuse = (float) Math.sqrt(DiagSquare1 + DiagSquare2);
                programCounter++;
                break;

            case 37:
                returnValue = DiagHypotenuse;
                console.writeDiagInfo("Case 37, returnPoint = " + returnPoint);
                // Return: jumps to whichever call line stored returnPoint, where returning being
                // true makes that line collect returnValue.
                programCounter = returnPoint;
                break;
        }

        // Rebuilt after every case, including waiting steps and unmatched counters, so the display
        // always matches the fields.
        buildVariablesVector();
        console.writeDiagInfo("Step: PC = " + programCounter);
        console.writeDiagInfo("Step: returnPoint = " + returnPoint);

        return programCounter;
    }


    /**
     * Reads a line through console.accept and returns null instead of throwing when it is not an
     * integer.
     */
    Integer getAnInteger(String prompt) {
        int x;

        String s = console.accept(prompt);
        try {
            x = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
        return x;
    }


    // Requests input on the first call; once input is available, parses it and advances by jump.
    Float newGetFloat(int jump) {
          // Returning 0 without moving programCounter makes the caller's case run again on the
          // next step.
          if (!psw.isInputPending()) {
              psw.initiateInput();
              return new Float(0f);
        }
          String s = psw.retrieveInput();
          try {
            float x = Float.parseFloat(s);
            // Moves past the input line only after a successful parse; jump lets a caller also
            // skip lines that have nothing to run.
            programCounter += jump;
            return new Float(x);
        } catch (NumberFormatException e) {
            crash();
            return new Float(0f);
        }
    }


    /**
     * Shows a dialog and sets programCounter to -2, distinct from the -1 of a normal end, so step
     * returns -2.
     */
    void crash() {
        JOptionPane.showMessageDialog(null,
                "Invalid user entry, program terminated");
          programCounter = -2;
    }

}
