import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class LoaderTest {
  /** Runs the program's shell in this JVM, as Main joins it, and returns what it printed. */
  private static String run(String input) {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    System.setIn(new ByteArrayInputStream(input.getBytes()));
    System.setOut(new PrintStream(output));
    Loader.load().readEvalPrint();
    return output.toString();
  }
  
  @Test
  public void promptsAfterEachLineAndReportsAnUnknownKeyword() {
    assertEquals("$ 'foo' is not recognized as a command.\n$ $ ", run("foo bar\n\n"));
  }
}
