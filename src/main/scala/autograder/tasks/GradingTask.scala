package autograder.tasks

import java.io.File
import autograder.submissions.Submission

import scala.sys.process.{Process, ProcessLogger}
import scalax.file.Path
import scalax.file.defaultfs.DefaultPath

/**
  * A task of the grading assistant, run on a submission's graded copy, or on the grading directory
  * when there is no submission.
  *
  * @param submission the submission to grade
  */
abstract class GradingTask(submission: Option[Submission]) {

  val cwd: File = submission.fold(new File("."))(s => new File(s.submissionPath, "submission-graded"))

  /** Where sbt writes JUnit XML reports; made on first use. */
  lazy val testReportsDir: DefaultPath = {
    val dir = Path(new File(cwd, "target/test-reports"))
    dir.createDirectory(failIfExists = false)
    dir
  }

  def run: Boolean

  /** Runs activator in cwd: whether it exited with 0, and what it printed. */
  def activator(command: String): (Boolean, String) = {
    val output = new StringBuffer
    val status = Process(Seq("activator", command), cwd) ! ProcessLogger(line => output.append(line).append('\n'))
    (status == 0, output.toString)
  }
}
