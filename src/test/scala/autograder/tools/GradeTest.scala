/*
 * Runs compile, test, jeeves and all on three extracted submissions against an instructor
 * solution: submission 1 doubles correctly, 2 adds one, and 3 does not compile.
 */
package autograder.tools

import autograder.GradingDirectory
import org.junit.Assert._
import org.junit.Test

class GradeTest {
  def graded(id: Int) = s"submissions/S_${id}_f/submission-graded"
  val grading = new GradingDirectory
  // Test a is worth 5 and must pass; b is worth 3 and needs Helper from the instructor sources.
  grading.write("solution/src/test/T.scala", """class T extends org.scalatest.FunSuite {
    test("[5!] a") { assert(Calc.f(1) == 2) }
    test("[3] b") { assert(Calc.f(2) == Helper.four) }
  }""")
  grading.write("solution/src/instructor/Helper.scala", "object Helper { val four = 4 }")
  grading.zip("S_1_f/src/C.scala" -> "object Calc { def f(a: Int) = a * 2 }",
    "S_2_f/src/C.scala" -> "object Calc { def f(a: Int) = a + 1 }", "S_3_f/src/C.scala" -> "object Calc {")
  grading.run("setup")

  @Test def compileReportsEachSubmissionInItsOwnFolder(): Unit = {
    // A stale marker checks that a failed compile removes an earlier compile-passed.txt.
    grading.write(s"${graded(3)}/compile-passed.txt", "from an earlier run")
    assertTrue(grading.run("compile").contains("S (2)...SUCCESS\nCompiling S (3)...FAILED"))
    assertTrue(grading.exists(s"${graded(1)}/compile-passed.txt"))
    assertTrue(grading.read(s"${graded(3)}/target/test-reports/autograder.CompileTask.xml").contains("<failure"))
    assertFalse(grading.exists(s"${graded(3)}/compile-passed.txt"))
    assertTrue(grading.exists(s"${graded(3)}/compile-failed.txt"))
  }

  @Test def testFailsWhenATestFails(): Unit = {
    grading.run("compile")
    // Submission 2 passes a, since 1 + 1 is 2, but fails b, since 2 + 1 is not 4; 3 never
    // compiled.
    assertTrue(grading.run("test").contains("S (1)...SUCCESS\nTesting S (2)...FAILED\nTesting S (3)...FAILED"))
  }

  @Test def jeevesScoresTheReports(): Unit = {
    def report(id: Int, tests: String) = grading.write(s"${graded(id)}/target/test-reports/a.xml", s"<s>$tests</s>")
    report(1, """<testcase name="[5!] a"><success/></testcase><testcase name="[3] b"/><testcase name="[2] c"><failure/></testcase>""")
    report(2, """<testcase name="[5!] a"><failure/></testcase><testcase name="[5] b"/>""")
    report(3, """<testcase name="[1] a"><error/></testcase><testcase name="[1] b"/><testcase name="c"/>""")
    grading.run("jeeves")
    // Submission 1 passes 8 of 10 points, giving 80; 2 fails its must-pass test, giving 0; 3
    // passes 1 of 2 scored points, c having no prefix, giving 50.
    assertEquals(List("Participant 1,80", "Participant 2,0", "Participant 3,50"), (1 to 3).map(id => grading.read(s"${graded(id)}/jeeves-report.csv")))
  }

  @Test def allGradesOnlyTheGivenId(): Unit = {
    grading.run("all", "--id", "2")
    assertEquals("Participant 2,76", grading.read(s"${graded(2)}/jeeves-report.csv"))
    // Only id 2 is graded, so id 1 gets no report.
    assertFalse(grading.exists(s"${graded(1)}/jeeves-report.csv"))
  }
}
