package autograder.tasks

import java.io.File
import java.nio.file.Files
import autograder.submissions.Submission
import scala.xml.XML

/**
  * Scores the submission's test reports out of 100 into jeeves-report.csv. A test named "[N] ..." is
  * worth N points; one named "[N!] ..." must pass, or the score is 0.
  */
class JeevesTask(submission: Option[Submission]) extends GradingTask(submission) {
  private val Points = """\[(\d+)(!?)\]""".r

  override def run: Boolean = {
    // (points, must pass, passed) for each scored test
    val tests = (testReportsDir * "*.xml").toList.flatMap(report => XML.loadFile(report.path) \\ "testcase").flatMap(test =>
      Points.findFirstMatchIn(test \@ "name").map(points =>
        (points.group(1).toInt, points.group(2) == "!", (test \ "failure").isEmpty && (test \ "error").isEmpty)))
    val total = tests.map(_._1).sum
    val score = if (total == 0 || tests.exists(t => t._2 && !t._3)) 0 else tests.filter(_._3).map(_._1).sum * 100 / total
    Files.write(new File(cwd, "jeeves-report.csv").toPath, s"Participant ${submission.get.submissionId},$score".getBytes)
    true
  }
}
