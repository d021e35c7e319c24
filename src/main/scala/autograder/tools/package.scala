package autograder

import java.io.File
import autograder.submissions.{Submission, SubmissionIO}
import autograder.tasks.GradingTask

package object tools {

  /** Runs a task on each submission in jeeves.csv, or only on the one whose id is args(0). */
  def runTasks(args: Array[String], doing: String, task: Submission => GradingTask): Unit =
    SubmissionIO.read(new File("jeeves.csv")).filter(args.isEmpty || _.submissionId == args(0)).foreach(submission => {
      print(s"$doing ${submission.studentName} (${submission.submissionId})...")
      println(if (task(submission).run) "SUCCESS" else "FAILED")
    })
}
