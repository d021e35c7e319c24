package autograder.tools

import java.io.File
import autograder.submissions.SubmissionIO

/**
  * Extracts every submission from submission.zip and lists them in jeeves.csv.
  */
object GradingAssistantSetup {
  def run(args: Array[String]): Unit = SubmissionIO.write(new File("jeeves.csv"), GradingAssistantExtract.run(Array()))
}
