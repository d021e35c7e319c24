package autograder.tasks

import java.io.{BufferedWriter, File, FileOutputStream, OutputStreamWriter}
import autograder.submissions.Submission
import scala.xml.{Elem, XML}

import scalax.file.Path
import scalax.file.ImplicitConverters._

/**
  * A compile task that determines whether or not the student's code compiles. This is done by running
  * activator compile on the code. If the activator compile succeeds then this task is succesful.
  * If not, then this task fails.
  *
  * @param submission the submission to compile
  */
class CompileTask(submission: Option[Submission]) extends GradingTask(submission) {

  /**
    * Runs the autograder task.
    *
    * @return whether the submission compiled
    */
  override def run: Boolean = {
    val dirs = List("/src/test", "/src/instructor")
    dirs.foreach(s => {
      val submissionPath = Path.fromString(s"${cwd.getAbsolutePath}$s")
      submissionPath.deleteRecursively(true)
      val solutionPath = Path.fromString(s"solution$s")
      solutionPath.copyTo(submissionPath)
    })

    val (status, output) = activator("compile")

    val result: Elem = if(status) {
      <success>
          {output}
        </success>
    } else {
      <failure message="Your submission failed to compile. You receive a 0 on this submission!">
          {output}
        </failure>
    }

    val xml =
      <testsuite hostname="local" name="autograder.CompileTask" tests="1" errors={if (status) "0" else "1"} failures={if (status) "0" else "1"}>
        <testcase className="autograder.CompileTask" name="[5!] A submission must compile for it to be counted">
          {result}
        </testcase>
      </testsuite>

    val xmlOutputFile = testReportsDir / "autograder.CompileTask.xml"
    xmlOutputFile.doCreateFile()
    XML.save(xmlOutputFile.asFile.getPath, xml)

    val passedFile = new File(cwd, "compile-passed.txt")
    val failedFile = new File(cwd, "compile-failed.txt")
    // delete both files, we only want one to exist at the end
    passedFile.delete()
    failedFile.delete()

    val outputFile = if (status) passedFile else failedFile

    val message = if (status) {
      s"""
          |Your submission successfully compiled! Well done!
          |
          |$output
        """.stripMargin

    } else {
      s"""
           |Your submission did not compile!
           |You will receive a 0 on your submission.
           |
           |$output
         """.stripMargin
    }

    outputFile.delete()
    outputFile.createNewFile()
    val writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFile)))
    writer.write(message)
    writer.close()

    status
  }
}
