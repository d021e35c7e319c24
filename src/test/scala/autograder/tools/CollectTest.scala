/*
 * Tests the collect and feedback commands in a temporary grading directory listing four
 * submissions, writing Jeeves report files by hand.
 */
package autograder.tools

import java.nio.file.Files
import java.util.zip.ZipFile
import autograder.GradingDirectory
import org.junit.Assert._
import org.junit.Test

class CollectTest {
  val header = "Identifier,Grade,\"Last modified (grade)\",\"Feedback comments\"\n"
  val grading = new GradingDirectory
  // Each line lists student S with id N and path submissions/N, matching where report writes.
  grading.write("jeeves.csv", (1 to 4).map(id => s"S,$id,submissions/$id\n").mkString)
  def report(id: Int, score: Int): Unit = grading.write(s"submissions/$id/submission-graded/jeeves-report.csv", s"Participant $id,$score")

  @Test def collectScalesSortsAndSummarizesGrades(): Unit = {
    List(60, 60, 75, 100).zipWithIndex.foreach { case (score, i) => report(i + 1, score) }
    grading.run("collect", "--points", "55")
    // Grades are scaled to 55 points, e.g. 60 gives 33, and listed highest first, ties by id.
    assertEquals(header + "Participant 4,55\nParticipant 3,42\nParticipant 1,33\nParticipant 2,33\n", grading.read("grades.csv"))
    // count, average, max, min, median and mode
    assertEquals(List("4", "40", "55", "33", "42", "33"), grading.read("statistics.txt").linesIterator.filter(_.contains(":")).map(_.split(": ")(1)).toList)
  }

  /**
   * With no reports, grades.csv holds only its header and no statistics.txt is written.
   */
  @Test def collectWithoutReportsOrJeevesCsvCollectsNothing(): Unit = {
    assertTrue(grading.run("collect").contains("No grades were collected"))
    assertEquals(header, grading.read("grades.csv"))
    assertFalse(grading.exists("statistics.txt"))
    // Removing jeeves.csv checks that the same message appears with no submission list at all.
    Files.delete(grading.dir.resolve("jeeves.csv"))
    assertTrue(grading.run("collect").contains("No grades were collected"))
  }

  @Test def feedbackHoldsEachSubmissionsReport(): Unit = {
    report(1, 80)
    grading.run("feedback")
    // Entry names keep the path below submissions/.
    assertNotNull(new ZipFile(grading.dir.resolve("feedback.zip").toFile).getEntry("1/submission-graded/jeeves-report.csv"))
  }
}
