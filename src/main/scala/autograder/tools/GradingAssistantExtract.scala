/*
 * Unpacks the chosen submission folders of submission.zip into fresh folders under submissions/
 * and returns a Submission for each, sorted by folder name.
 */
package autograder.tools

import java.io.File
import java.nio.file.Files
import java.util.zip.ZipFile
import autograder.submissions.Submission
import scala.collection.JavaConverters._

import scalax.file.Path

/**
  * Extracts the submissions with these ids, or all when there are none, from submission.zip's
  * "<Full Name>_<id>_assignsubmission_file_/<path>" to submissions/<folder>/submission-graded/<path>.
  */
object GradingAssistantExtract {
  def run(ids: Array[String]): Seq[Submission] = {
    val zip = new ZipFile("submission.zip")
    val folders = zip.entries.asScala.filterNot(_.isDirectory).toList.groupBy(_.getName.takeWhile(_ != '/'))
    val submissions = folders.toList.sortBy(_._1).flatMap { case (folder, entries) =>
      // Only the first two underscore parts count: "Ann Lee_101_f" gives name "Ann Lee" and id
      // "101".
      val Array(studentName, submissionId) = folder.split("_").take(2)
      if (ids.nonEmpty && !ids.contains(submissionId)) None else {
        println(s"Extracting $studentName ($submissionId)")
        // Clearing the old folder first keeps no files from an earlier extraction.
        Path.fromString(s"submissions/$folder").deleteRecursively(true)
        entries.foreach(entry => {
          // Dropping the folder name and its slash keeps the path below it.
          val file = new File(s"submissions/$folder/submission-graded/${entry.getName.drop(folder.length + 1)}")
          file.getParentFile.mkdirs()
          Files.copy(zip.getInputStream(entry), file.toPath)
        })
        Some(Submission(studentName, submissionId, s"submissions/$folder"))
      }
    }
    zip.close()
    submissions
  }
}
