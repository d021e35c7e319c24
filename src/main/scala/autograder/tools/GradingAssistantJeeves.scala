/*
 * Scores each listed submission, or only the one whose id is given.
 */
package autograder.tools

import autograder.tasks.JeevesTask

object GradingAssistantJeeves {
  def run(args: Array[String]): Unit = runTasks(args, "Scoring", submission => new JeevesTask(Some(submission)))
}
