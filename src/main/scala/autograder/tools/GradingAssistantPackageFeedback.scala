/*
 * Walks submissions/ and streams each regular file into its own entry of feedback.zip, then closes
 * the zip so its directory is written.
 */
package autograder.tools

import java.io.FileOutputStream
import java.nio.file.{Files, Paths}
import java.util.zip.{ZipEntry, ZipOutputStream}
import scala.collection.JavaConverters._

/**
  * Packages every file under submissions/ into feedback.zip, named by its path below submissions/.
  */
object GradingAssistantPackageFeedback {
  def run(args: Array[String]): Unit = {
    val submissions = Paths.get("submissions")
    val zip = new ZipOutputStream(new FileOutputStream("feedback.zip"))
    Files.walk(submissions).iterator.asScala.filter(Files.isRegularFile(_)).foreach(file => {
      // Relative names drop the submissions/ prefix, e.g. "1/submission-graded/jeeves-report.csv".
      zip.putNextEntry(new ZipEntry(submissions.relativize(file).toString))
      Files.copy(file, zip)
      zip.closeEntry()
    })
    zip.close()
    println("Wrote feedback.zip")
  }
}
