/**
 * Starts the program by running the read-eval-print loop of the shell that Loader.load() returns.
 */
public class Main {
  public static void main(String[] args) {
    Loader.load().readEvalPrint();
  }
}
