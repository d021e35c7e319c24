package autograder.tasks

import autograder.submissions.Submission

/**
  * Runs activator test on the submission, with the instructor's tests that CompileTask copied in.
  */
class TestTask(submission: Option[Submission]) extends GradingTask(submission) {
  override def run: Boolean = activator("test")._1
}
