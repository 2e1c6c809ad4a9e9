/*
 * Runs an interactive command loop over standard input and output: each line is split into a
 * keyword and arguments, and the commands registered under that keyword are tried in registration
 * order until one accepts them. init is called once before the first prompt, so subclasses can
 * register commands there. A RuntimeException from parsing or from a command is reported, and the
 * loop goes on. format, nextLine and exit let commands share the shell's streams.
 */
package shell;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.MatchResult;

public class Shell {
  private static final String[] EMPTY_STRING_ARRAY = new String[0];
  private static final String LINE_SEPARATOR = System.getProperty("line.separator");
  /**
   * Several commands may share one keyword; each list keeps them in the order they were added.
   */
  private final Map<String, List<Command>> commands = new HashMap<>();
  private final Scanner in = new Scanner(System.in);
  private final Formatter out = new Formatter(System.out);
  
  protected void init() {
  }
  
  /**
   * Prompts for a shell command, evaluates it, loops back and prompts again.
   */
  public final void readEvalPrint() {
    init();
    out.format("$ ");
    
    while (in.hasNextLine()) {
      try {
        Scanner lineScanner = new Scanner(in.nextLine());
        if (!lineScanner.hasNext()) continue;
        
        String keyword = lineScanner.next();
        List<String> args = new ArrayList<>();
        
        while (lineScanner.hasNext()) {
          // skip only matches at the current position, so the delimiter is consumed first to make
          // the argument pattern start at the argument itself.
          lineScanner.skip(lineScanner.delimiter());
          // An argument is either a double-quoted string or a run of non-whitespace characters
          MatchResult matchResult = lineScanner.skip("\"([^\"]*)\"|([^\\s]*)").match();
          
          // For the line echo "a b" c, the arguments are "a b" and c; group 1 is null for an
          // unquoted argument.
          String arg = matchResult.group(1);
          if (arg == null) {
            arg = matchResult.group(2);
          }
          args.add(arg);
        }
        
        List<Command> commandList = commands.get(keyword);
        // An unknown keyword has no command list registered
        if (commandList == null) {
          out.format("'%s' is not recognized as a command." + LINE_SEPARATOR, keyword);
          continue;
        }
        
        boolean handled = false;
        
        for (Command command : commandList) {
          // The first command that returns true ends the search, and later commands for the
          // keyword are not tried.
          if (command.execute(args.toArray(EMPTY_STRING_ARRAY))) {
            handled = true;
            break;
          }
        }
        
        if (!handled) {
          out.format("This command can't be executed." + LINE_SEPARATOR);
        }
      }
      catch (RuntimeException e) {
        out.format("A %s has been thrown: %s\n", e.getClass().getName(), e.getMessage());
      }
      // finally, so that a blank line's continue prompts again too
      finally {
        out.format("$ ");
      }
    }
  }
  
  public final void addCommand(Command command) {
    List<Command> commandList = commands.get(command.keyword);
    
    if (commandList == null) {
      commandList = new ArrayList<>();
      commands.put(command.keyword, commandList);
    }
    
    commandList.add(command);
  }
  
  public final void format(String format, Object... args) {
    out.format(format, args);
  }
  
  /**
   * Reads from the same Scanner as the loop, so a command can consume the input lines that follow
   * it.
   */
  public final String nextLine() {
    return in.nextLine();
  }
  
  public final void exit(int status) {
    System.exit(status);
  }
}
