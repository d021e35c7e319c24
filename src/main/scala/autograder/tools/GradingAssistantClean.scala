package autograder.tools

import scalax.file.Path

/**
  * Deletes what the other commands made; submission.zip and solution/ stay.
  */
object GradingAssistantClean {
  def run(): Unit =
    List("submissions", "jeeves.csv", "grades.csv", "statistics.txt", "feedback.zip").foreach(Path.fromString(_).deleteRecursively(true))
}
