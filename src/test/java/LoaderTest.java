/*
 * Tests drive the shell from Loader.load by swapping stdin and stdout, then compare the printed
 * text with the expected prompts, messages and results. Exit is run in a child JVM, since it ends
 * the process.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import org.junit.Test;
import shell.Command;
import shell.Shell;

public class LoaderTest {
  /** Runs the program's shell in this JVM, as Main joins it, and returns what it printed. */
  private static String run(String input, Command... commands) {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    System.setIn(new ByteArrayInputStream(input.getBytes()));
    System.setOut(new PrintStream(output));
    Shell shell = Loader.load();
    for (Command command : commands) shell.addCommand(command);
    // This returns once the input bytes run out, after printing a last prompt.
    shell.readEvalPrint();
    return output.toString();
  }
  
  @Test
  public void promptsAfterEachLineAndReportsAnUnknownKeyword() {
    // The input "foo bar", then an empty line, gives three prompts: a message for foo, nothing for
    // the blank line, then the final prompt.
    assertEquals("$ 'foo' is not recognized as a command.\n$ $ ", run("foo bar\n\n"));
  }
  
  @Test
  public void reportsANullPointerExceptionThrownByACommandAsThrown() {
    assertEquals("$ A java.lang.NullPointerException has been thrown: broken\n$ ",
        run("fail\n", new Command("fail") {
          @Override
          public boolean execute(String[] args) {
            throw new NullPointerException("broken");
          }
        }));
  }
  
  @Test
  public void sayPrintsItsArgumentsKeepingQuotedOnesWhole() {
    // The quoted "a  b" stays one argument with both spaces, and a bare say prints an empty line.
    assertEquals("$ a  b c\n$ one\n$ \n$ ", run("say \"a  b\" c\nsay one\nsay\n"));
  }
  
  @Test
  public void exitRefusesTwoArgumentsAndReportsAStatusThatIsNoNumber() {
    // Two arguments make execute return false, while "x" makes parseInt throw; the shell reports
    // both and keeps reading.
    assertEquals("$ This command can't be executed.\n"
        + "$ A java.lang.NumberFormatException has been thrown: For input string: \"x\"\n$ ",
        run("exit 1 2\nexit x\n"));
  }
  
  @Test
  public void exitEndsTheProgramWithItsStatus() throws Exception {
    // The output stops at the first prompt and 3 is the status appended after it, so "say after"
    // never runs.
    assertEquals("$ 3", runMain("exit 3\nsay after\n"));
    assertEquals("$ 0", runMain("exit\n"));
  }
  
  /** Runs Main in a child JVM, since exit ends the JVM; returns its output and exit status. */
  private static String runMain(String input) throws Exception {
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "Main")
        .redirectErrorStream(true).start();
    // Closing the child's stdin ends its input.
    try (OutputStream stdin = process.getOutputStream()) {
      stdin.write(input.getBytes());
    }
    String output = new String(process.getInputStream().readAllBytes());
    return output + process.waitFor();
  }
}
