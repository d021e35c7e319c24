package autograder.tasks

import java.io.File
import java.nio.file.{Files, Paths}
import autograder.submissions.SubmissionIO

import scalax.file.Path
import scalax.file.ImplicitConverters._

/**
  * A grading task that will take the result of jeeves-grading and extract the grade from each of the
  * jeeves-report.csv files. These grades are then collected into a single grades.csv file.
  */
class CollectGradesTask(points : Int = 100) extends GradingTask(None) {

  /**
    * Runs the autograder task.
    *
    * @return whether jeeves.csv was found and the grades were collected
    */
  override def run: Boolean = {
    val file = new File("jeeves.csv")
    if(!file.exists()) {
      false
    } else {
      val submissions = SubmissionIO.read(file)
      val csvs = List("Identifier,Grade,\"Last modified (grade)\",\"Feedback comments\"") ++ submissions.map(submission => {
        print(s"Collecting grades for ${submission.studentName} (${submission.submissionId})...")
        val jeevesPath = Path.fromString(submission.submissionPath + "/submission-graded/jeeves-report.csv")
        if (!jeevesPath.exists) {
          println(s"FAILED: ${jeevesPath.asFile.getAbsolutePath} is missing")
          ""
        } else {
          println("SUCCESS")
          jeevesPath.string
        }
      }).filter(_.nonEmpty).sortWith((a,b) => a.split(",")(1).toInt > b.split(",")(1).toInt).map(line => {
        val csv = line.split(",")
        val score = csv(1).toInt
        // scale the score to the configured maximum number of points
        val scaled = score * points / 100.0
        // Scaling rounds up. With points = 50, a score of 75 becomes 37.5, which is written as 38.
        csv(1) = scaled.ceil.toInt.toString
        csv.mkString(",")
      })

      val bytes = (csvs.mkString("\n") + "\n").getBytes
      Files.write(Paths.get("grades.csv"), bytes)

      // The header is dropped, and the grades are sorted ascending so that the median can be read
      // by index.
      val grades = csvs.drop(1).map(_.split(",")(1).toInt).sortWith(_ < _)
      val count = grades.length
      if (count == 0) return false
      // This is integer division.
      val average = grades.sum / count
      val max = grades.max
      val min = grades.min
      // For an even count this takes the upper middle grade. With 4 grades it is index 2.
      val median = grades(count / 2)
      val mode = grades.groupBy(i => i).mapValues(_.size).maxBy(_._2)._1

      val stats = s"""
          |Grade Statistics
          | Number of Grades: $count
          | Average         : $average
          | Max             : $max
          | Min             : $min
          | Median          : $median
          | Mode            : $mode
        """.stripMargin

      Files.write(Paths.get("statistics.txt"), stats.getBytes)

      true
    }
  }
}
