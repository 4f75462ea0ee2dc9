/*
 * Simulates a pseudocode program that reads a count N, fills up to ten slots of Numbers in one
 * loop, then scans them in a second loop for the largest and prints it. Each step call runs the
 * pseudocode line whose index is programCounter and returns the new counter. A For line is
 * simulated by a case that sets up or increments j, then either enters the body or jumps to the
 * exit label. The End for line jumps back to the For label through findLabelLine. The returning
 * flag tells the For case whether to initialize or increment j, and variableVector is rebuilt
 * after each step in vNames order.
 */
import java.util.Vector;

import javax.swing.JOptionPane;

public class EX_09 implements PseudocodeExampleInterface {
    String[] pseudocode = {
            "LOOPS and ARRAYS",
            "This program reads some numbers into an array.",
            "Then it examines the array to find the largest number.",
            "Two loops are used",
            "  ",
            "Begin program",
            "        Declare Numbers[10], Biggest as Float",
            "        Declare N, j as Integer",
            ":Start:        Write \"How many numbers do you intend to enter? \"",
            "        Input N",
            "  ",
            "        //Here begins the data acquisition loop.",
            ":Loop1:        For (j = 0; j < N; j = j + 1)",
            "                Write \"Enter the number for position \" + j + \": \"",
            "                Input Numbers[j]",
            "        End for",
            "  ",
            "        //Here begins the search for the biggest.",
            ":Loop1Exit:        Biggest = Numbers[0] //Our initial guess",
            "        // Now we see if we can find something bigger.",
            ":Loop2:        For (j = 1; j < N; j = j + 1)",
            "                if (Numbers[j] > Biggest) Then",
            "                        Biggest = Numbers[j] Found a bigger one!",
            "                End if",
            "        End For",
            "  ",
            "        //Output processing",
            ":Loop2Exit:        WriteLine \"The biggest of these is \" + Biggest",
            "End program",
            "   "};

    int
            programCounter,
    returnPoint;
    float
            returnValue;
    // true while a loop is in progress
      boolean
            returning;
    /**
     * Last result of newGetFloat on the input line; null means no value yet or a rejected entry.
     */
    Float floatReceived;
    Integer intReceived;
    ConsoleInterface console;
    PsSimWebLauncher  psw;

    String[] vNames = {"Numbers", "Biggest", "N", "j"};
    /**
     * Ten slots, indices 0 to 9; the input line stops the program before writing past them.
     */
    float[] Numbers = new float[10];
    float Biggest;
    int N, j;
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
        return "Array Example A";
    }

    public String getCodeFileName() {
        return null;
    }

    /**
     * Adds the Numbers array itself, so the display sees later writes to it, while Biggest, N and
     * j are boxed copies.
     */
    void buildVariablesVector() {
        variableVector.clear();
        variableVector.add(Numbers);
        variableVector.add(new Float(Biggest));
        variableVector.add(new Integer(N));
        variableVector.add(new Integer(j));
    }

    /**
     * Clears Numbers, the scalars and the loop flag before returning the Start line as the first
     * counter.
     */
    public int initialize(ConsoleInterface c, PsSimWebLauncher p) {
        console = c;
        psw = p;
        returning = false;
        returnValue = 0;
        returnPoint = 0;
        Biggest = 0f;
        j = 0;
        for (j = 0; j < 10; j++) {
            Numbers[j] = 0f;
        }
        j = 0;
        N = 0;
        buildVariablesVector();
        programCounter = PsSimWebLauncher.findLabelLine(pseudocode, "Start");
        return programCounter;
    }

    /**
     * Runs one pseudocode line and returns the next index. Example with N 3 and entries 4, 9, 2:
     * Biggest starts at 4, j = 1 replaces it with 9, j = 2 keeps 9, and j = 3 reaches N and exits
     * to print 9.0.
     */
    public int step() {
        switch (programCounter) {
            case 8:
                console.write("How many numbers do you intend to enter?  ");
                programCounter++;
                break;

            case 9:
                // A jump of 3 goes from 9 to 12, past the blank and comment lines, to the first
                // For.
                N = newGetInteger(3);
                break;

            case 10:
                programCounter++;
                break;

            case 11:
                programCounter++;
                break;

            case 12:
                // First arrival: j starts at 0, and with N of 0 or less the loop body is skipped
                // entirely.
                if (!returning) {
                    j = 0;
                    if (j >= N) {
                        returning = false;
                        programCounter = PsSimWebLauncher.findLabelLine(pseudocode, "Loop1Exit");
                        break;
                    }
                    returning = true;
                    programCounter++;
                    break;
                } else {
                    // Later arrivals come from End for; j is incremented before the test, as in
                    // the For header.
                    j++;
                    if (j >= N) {
                        returning = false;
                        programCounter = PsSimWebLauncher.findLabelLine(pseudocode, "Loop1Exit");
                        break;
                    }
                    programCounter++;
                    break;
                }

            case 13:
                console.write("Enter the number for position " + j + ":  ");
                programCounter++;
                break;

            case 14:
                floatReceived = newGetFloat(1);
                psw.writeDiagInfo("Case 14: " + floatReceived + " PC=  " + programCounter + " j=" + j);
                // A value is stored only when newGetFloat returned one and no further input is
                // pending; while waiting, the counter is unchanged and this line runs again.
                if (floatReceived != null) {
                    if (psw.isInputPending() == false){
                        // newGetFloat has already moved the counter to 15, so setting -2 here
                        // overrides it; because of this stop at j of 10, the second loop is only
                        // reached with N of at most 10.
                        if (j > 9) {
                            JOptionPane.showMessageDialog(null, "Array index out of bounds error\nProgram terminated");
                              programCounter = -2;
                        } else {
                            Numbers[j] = floatReceived.floatValue();
                        }
                    }
                }
                psw.writeDiagInfo("Exiting case 14, pgmCounter = " + programCounter);
                break;

            case 15:
                // End for: back to the For line, which increments and tests j.
                programCounter = PsSimWebLauncher.findLabelLine(pseudocode, "Loop1");
                break;

            case 16:
                programCounter++;
                break;

            case 17:
                programCounter++;
                break;

            case 18:
                // The jump of 2 skips the comment at 19; with N of 0 or less no slot was written,
                // so Biggest takes the 0 set by initialize.
                Biggest = Numbers[0];
                programCounter += 2 ;
                break;

            case 19:
                programCounter++;
                break;

            case 20:
                // j starts at 1 because slot 0 is already in Biggest; with N of 1 or less the scan
                // is skipped.
                if (!returning) {
                    j = 1;
                    if (j >= N) {
                        returning = false;
                        programCounter = PsSimWebLauncher.findLabelLine(pseudocode, "Loop2Exit");
                        break;
                    }
                    returning = true;
                    programCounter++;
                    break;
                } else {
                    j++;
                    if (j >= N) {
                        returning = false;
                        programCounter = PsSimWebLauncher.findLabelLine(pseudocode, "Loop2Exit");
                        break;
                    }
                    programCounter++;
                    break;
                }

            case 21:
                // Strict greater-than keeps the earliest of equal values; otherwise the counter
                // jumps to End if at 23.
                if (Numbers[j] > Biggest) {
                    programCounter++;
                } else {
                    programCounter = 23;
                }
                break;

            case 22:
                Biggest = Numbers[j];
                programCounter++;
                break;

            case 23:
                programCounter++;
                break;

            case 24:
                // End For: back to the For line for the next j.
                programCounter = PsSimWebLauncher.findLabelLine(pseudocode, "Loop2");
                break;

            case 25:
                programCounter++;
                break;

            case 26:
                programCounter++;
                break;

            case 27:
                console.writeln("The biggest of these is " + Biggest);
                programCounter++;
                break;

            case 28:
                // -1 marks the normal end.
                programCounter = -1;
                break;

        }

        buildVariablesVector();
        return programCounter;
    }


    /**
     * Reads through console.accept; returns null on text that is not a float.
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
     * Reads through console.accept; returns null on text that is not an integer.
     */
    Integer getInteger(String prompt) {
        int x;
        String s = console.accept(prompt);
        try {
            x = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
        return x;
    }


    /**
     * Unlike newGetInteger it returns null, not a number, while input is requested or after a
     * rejected entry, so the caller can tell that no value arrived.
     */
    Float newGetFloat(int jump) {
          if (!psw.isInputPending()) {
              psw.initiateInput();
              return null;
        }
        String s = psw.retrieveInput();
        try {
            float x = Float.parseFloat(s);
            programCounter += jump;
            return new Float(x);
        } catch (NumberFormatException e) {
            crash();
            return null;
        }
    }

    /**
     * Returns 0 without moving programCounter while input is being requested, so the line repeats;
     * on success it advances by jump, and on bad text it calls crash.
     */
    Integer newGetInteger(int jump) {
          if (!psw.isInputPending()) {
              psw.initiateInput();
              return new Integer(0);
        }
          String s = psw.retrieveInput();
          try {
              int x = Integer.parseInt(s);
              programCounter += jump;
              return new Integer(x);
          } catch (NumberFormatException e) {
              crash();
              return new Integer(0);
          }
    }

    /**
     * Shows a dialog and sets programCounter to -2, distinct from the -1 of a normal end.
     */
    void crash() {
        JOptionPane.showMessageDialog(null,
                "Invalid user entry, program terminated");
          programCounter = -2;
    }

}
