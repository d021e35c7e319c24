/*
 * Runs the tests of each listed submission, or only one chosen id.
 */
package autograder.tools

import autograder.tasks.TestTask

object GradingAssistantTest {
  def run(args: Array[String]): Unit = runTasks(args, "Testing", submission => new TestTask(Some(submission)))
}
