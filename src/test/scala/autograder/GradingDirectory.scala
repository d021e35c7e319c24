package autograder

import java.io.File
import java.nio.file.{Files, Path, Paths}
import java.util.zip.{ZipEntry, ZipOutputStream}
import scala.collection.JavaConverters._

/** A grading directory under target/, where a test runs the program as the README starts it. */
class GradingDirectory {
  val dir: Path = Files.createTempDirectory(Paths.get("target").toAbsolutePath, "grading")

  def write(path: String, text: String): Unit = {
    Files.createDirectories(dir.resolve(path).getParent)
    Files.write(dir.resolve(path), text.getBytes)
  }

  def read(path: String): String = new String(Files.readAllBytes(dir.resolve(path)))

  def exists(path: String): Boolean = Files.exists(dir.resolve(path))

  /** Writes submission.zip from (entry name, text) pairs. */
  def zip(entries: (String, String)*): Unit = {
    val zip = new ZipOutputStream(Files.newOutputStream(dir.resolve("submission.zip")))
    entries.foreach { case (name, text) => zip.putNextEntry(new ZipEntry(name)); zip.write(text.getBytes) }
    zip.close()
  }

  /** Runs GradingAssistant with stubs/ first on PATH, and returns what it printed. */
  def run(args: String*): String = {
    val classpath = new File("target/classes").getAbsolutePath + ":" + new String(Files.readAllBytes(Paths.get("target/classpath")))
    val builder = new ProcessBuilder((Seq("java", "-cp", classpath, "autograder.tools.GradingAssistant") ++ args).asJava)
    builder.environment.put("PATH", new File("stubs").getAbsolutePath + ":" + System.getenv("PATH"))
    val process = builder.directory(dir.toFile).redirectErrorStream(true).start()
    scala.io.Source.fromInputStream(process.getInputStream).mkString
  }
}
