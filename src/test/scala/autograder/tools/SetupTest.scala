/*
 * Tests setup, update and clean on a zip holding two submissions, one with a nested file.
 */
package autograder.tools

import autograder.GradingDirectory
import org.junit.Assert._
import org.junit.Test

class SetupTest {
  val ann = "Ann Lee_101_f"
  val bob = "Bob Ray_102_f"
  val grading = new GradingDirectory
  grading.zip(s"$ann/a.txt" -> "ann", s"$bob/src/b.txt" -> "bob")
  grading.run("setup")

  @Test def setupListsAndExtractsEverySubmission(): Unit = {
    // Names and ids come from the folder name, and entries below it keep their subpaths.
    assertEquals(s"Ann Lee,101,submissions/$ann\nBob Ray,102,submissions/$bob\n", grading.read("jeeves.csv"))
    assertEquals("bob", grading.read(s"submissions/$bob/submission-graded/src/b.txt"))
  }

  @Test def updateReplacesOnlyTheNamedSubmission(): Unit = {
    grading.zip(s"$ann/a2.txt" -> "ann2", s"$bob/src/b.txt" -> "bob2")
    grading.run("update", "101")
    // Update reextracts id 101 from the new zip, so the dropped a.txt disappears while Bob's old
    // file stays.
    assertFalse(grading.exists(s"submissions/$ann/submission-graded/a.txt"))
    assertEquals("ann2", grading.read(s"submissions/$ann/submission-graded/a2.txt"))
    assertEquals("bob", grading.read(s"submissions/$bob/submission-graded/src/b.txt"))
  }

  @Test def cleanDeletesWhatSetupMade(): Unit = {
    grading.run("clean")
    assertFalse(grading.exists("submissions") || grading.exists("jeeves.csv"))
    // Clean keeps the source zip.
    assertTrue(grading.exists("submission.zip"))
  }

  /**
   * Running with no arguments prints the unknown-command message.
   */
  @Test def noCommandIsUnknown(): Unit = assertTrue(grading.run().contains("Unknown command"))
}
