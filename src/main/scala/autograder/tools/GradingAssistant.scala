/*
 * Parses the command line into a Config with scopt, then passes the chosen subcommand to the
 * matching GradingAssistant runner object. Each subcommand's action only records its name in cmd,
 * and its child options fill in id, points or ids, so nothing runs during parsing. After parsing,
 * one pattern match on the finished Config picks the runner and builds its argument array. An
 * empty id means the runner gets no arguments at all.
 */
package autograder.tools

import scopt._

/**
 * Dispatch depends on these defaults: an empty cmd or id is treated as not given, and points
 * defaults to "100" so collect always passes a value.
 */
case class Config(cmd: String = "", id: String = "", points: String = "100", ids: Seq[String] = Seq())

object GradingAssistant extends App {
  val parser = new OptionParser[Config]("grading-assistant") {
    head("grading-assistant", "1.0")
    cmd("setup")
      .action( (_, c) => c.copy(cmd = "setup") )
      .text("Prepares the grading assistant environment for auto-grading\n")

    cmd("update")
      .action( (_, c) => c.copy(cmd = "update") )
      .text("Updates individual student submissions from submission.zip")
      .children {
        // Each positional value is appended, so ids keep command-line order; "update 3 7" gives
        // Seq("3", "7").
        arg[String]("<id>...").unbounded()
          .action( (x, c) => c.copy(ids = c.ids :+ x) )
          .text("list of submission ids\n")
      }

    cmd("compile")
      .action( (_, c) => c.copy(cmd = "compile") )
      .text("Compiles student submissions")
      .children {
        opt[String]("id")
          .action( (x, c) => c.copy(id = x) )
          .text("the submission id number\n")
      }

    cmd("test")
      .action( (_, c) => c.copy(cmd = "test") )
      .text("Tests student submissions")
      .children {
        opt[String]("id")
          .action( (x, c) => c.copy(id = x) )
          .text("the submission id number\n")
      }

    cmd("jeeves")
      .action( (_, c) => c.copy(cmd = "jeeves") )
      .text("Computes score on student submissions")
      .children {
        opt[String]("id")
          .action( (x, c) => c.copy(id = x) )
          .text("the submission id number\n")
      }

    cmd("all")
      .action( (_, c) => c.copy(cmd = "all") )
      .text("Runs compile, test, and jeeves")
      .children {
        opt[String]("id")
          .action( (x, c) => c.copy(id = x) )
          .text("the submission id number\n")
      }

    cmd("collect")
      .action( (_, c) => c.copy(cmd = "collect") )
      .text("Collects submission grades into grades.csv file\n")
      .children {
        // The value stays a string and is passed on unparsed as collect's only argument.
        opt[String]("points")
          .action( (x, c) => c.copy(points = x) )
      }

    cmd("feedback")
      .action( (_, c) => c.copy(cmd = "feedback") )
      .text("Packages up graded submissions into feedback.zip\n")

    cmd("clean")
      .action( (_, c) => c.copy(cmd = "clean") )
      .text("Cleans the grading assistant environment\n")

    help("help").text("prints this usage text")


  }

  // Cases are tried from top to bottom, so each "" id case must stay above its id case; otherwise
  // "compile" with no --id would run with Array("").
  parser.parse(args, Config()) match {
    case Some(config) =>
      config match {
        case Config("setup",_,_,_) => GradingAssistantSetup.run(Array[String]())
        case Config("update",_,_,ids) => GradingAssistantExtract.run(ids.toArray)
        case Config("compile","",_,_) => GradingAssistantCompile.run(Array[String]())
        case Config("compile",id,_,_) => GradingAssistantCompile.run(Array(id))
        case Config("test","",_,_) => GradingAssistantTest.run(Array[String]())
        case Config("test",id,_,_) => GradingAssistantTest.run(Array(id))
        case Config("jeeves","",_,_) => GradingAssistantJeeves.run(Array[String]())
        case Config("jeeves",id,_,_) => GradingAssistantJeeves.run(Array(id))
        case Config("all","",_,_) => GradingAssistantAll.run(Array[String]())
        case Config("all",id,_,_) => GradingAssistantAll.run(Array(id))
        // The "" id pattern for collect, feedback and clean always matches, because these commands
        // define no --id option.
        case Config("collect","",points,_) => GradingAssistantCollectGrades.run(Array(points))
        case Config("feedback","",_,_) => GradingAssistantPackageFeedback.run(Array[String]())
        case Config("clean","",_,_) => GradingAssistantClean.run()
        // This case also catches a run with no subcommand: cmd stays "", and the message reads
        // "Unknown command: .".
        case Config(cmd,_,_,_) => println(s"Unknown command: $cmd. Use --help to see list of commands.")
      }
    // The Nil value is discarded, and the program ends after scopt's error output.
    case None =>
      // arguments are bad, usage message will have been displayed
      Nil
  }

  // parser.parse returns Option[C]

}
