/*
 * Checks the text that Rounding.main prints for a single number argument by capturing System.out
 * during the call.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class RoundingTest {

    /**
     * Restores System.out in finally, so a main that throws cannot leave later output going into
     * this buffer.
     */
    static String mainOutput(String number) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            Rounding.main(new String[] {number});
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    void mainPrintsTheRoundingsOfItsNumber() {
        String positive = mainOutput("2.345");
        // For 2.345, zero places gives 2, two places gives 2.35, and five places pads with zeros
        // to 2.34500.
        assertTrue(positive.contains("rounded to 0 2\n"), positive);
        assertTrue(positive.contains("rounded to 2 2.35\n"), positive);
        assertTrue(positive.contains("rounded to 5 2.34500\n"), positive);

        String negative = mainOutput("-0.26");
        // At zero places -0.26 prints as 0 with no minus sign, while one place keeps the sign as
        // -0.3.
        assertTrue(negative.contains("rounded to 0 0\n"), negative);
        assertTrue(negative.contains("rounded to 1 -0.3\n"), negative);
        assertTrue(negative.contains("rounded to 3 -0.260\n"), negative);
    }
}
