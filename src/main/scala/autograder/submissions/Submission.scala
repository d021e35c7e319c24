/*
 * Stores the submission list as comma-separated lines of name, id and path: read skips blank lines
 * and write ends each record with a newline.
 */
package autograder.submissions

import java.io.File
import java.nio.file.Files
import scala.collection.JavaConverters._

/** A student's submission, in submissionPath: submissions/<folder>. */
case class Submission(studentName: String, submissionId: String, submissionPath: String)

/**
  * Reads and writes jeeves.csv: one line per submission, studentName,submissionId,submissionPath.
  */
object SubmissionIO {
  def read(file: File): Seq[Submission] =
    Files.readAllLines(file.toPath).asScala.filter(_.nonEmpty).map(line => {
      // A line that does not split into exactly three fields throws a MatchError.
      val Array(studentName, submissionId, submissionPath) = line.split(",")
      Submission(studentName, submissionId, submissionPath)
    })

  def write(file: File, submissions: Seq[Submission]): Unit =
    Files.write(file.toPath, submissions.map(s => s"${s.studentName},${s.submissionId},${s.submissionPath}\n").mkString.getBytes)
}
