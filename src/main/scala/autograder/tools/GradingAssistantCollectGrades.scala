/*
 * Runs CollectGradesTask with args(0) as an integer and prints a message matching its result.
 */
package autograder.tools

import autograder.tasks.CollectGradesTask

object GradingAssistantCollectGrades {
  def run(args: Array[String]): Unit =
    println(if (new CollectGradesTask(args(0).toInt).run) "Wrote grades.csv and statistics.txt" else "No grades were collected")
}
