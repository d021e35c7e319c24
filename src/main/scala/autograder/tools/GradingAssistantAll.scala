/*
 * Compiles, tests and scores each listed submission, in that order.
 */
package autograder.tools

object GradingAssistantAll {
  def run(args: Array[String]): Unit = {
    GradingAssistantCompile.run(args)
    GradingAssistantTest.run(args)
    GradingAssistantJeeves.run(args)
  }
}
