/*
 * Compiles each submission listed in jeeves.csv, or only the requested id.
 */
package autograder.tools

import autograder.tasks.CompileTask

object GradingAssistantCompile {
  def run(args: Array[String]): Unit = runTasks(args, "Compiling", submission => new CompileTask(Some(submission)))
}
