/*
 * Runs shell commands by starting an "sh" process, writing the given strings to its standard
 * input, and reading its standard output on the calling thread while a second thread drains
 * standard error. After stdin is closed and stdout reaches end of stream, waitForProcess reports
 * whether the exit code was zero, and exec returns either the collected stdout or the collected
 * stderr. An IOException gives an empty string, and the process is destroyed in every case.
 */
package com.velretra.common.utils

import android.util.Log
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader

class AdbCommandUtils {
    companion object {

        private const val TAG = "AdbCommandUtils"

        /**
         * 执行adb命令
         * @return 执行结果，即标准输出中返回的信息，如果结果是失败，返回错误信息（标准错误输出）
         */
        fun exec(vararg args: String): String {
            // Collects stdout lines, each followed by "\n".
            var echo = ""
            Log.d(TAG, "exec args=" + args.size)
            var process: Process? = null
            try {
                process = Runtime.getRuntime().exec("sh")
                val os = process.outputStream
                val dos = DataOutputStream(os)
                val stdInput = BufferedReader(
                    InputStreamReader(
                        process.inputStream
                    )
                )
                val stdError = BufferedReader(
                    InputStreamReader(
                        process.errorStream
                    )
                )

                val es = StringBuilder()
                // Stderr is drained on its own thread so that a process filling the stderr pipe
                // cannot stall while this thread blocks on stdout.
                val errReader = Thread {
                    try {
                        var errLine = stdError.readLine()
                        while (errLine != null) {
                            es.append(errLine)
                            es.append("\n")
                            errLine = stdError.readLine()
                        }
                    } catch (e: IOException) {
                        Log.e(TAG, "read stderr failed!", e)
                    }
                }
                errReader.start()

                //写入要执行的命令
                for (temp in args) {
                    Log.d(TAG, "arg:$temp")
                    // Arguments are concatenated with no separator, so exec("ls", "-l") sends
                    // "ls-l"; callers supply their own spaces and line breaks.
                    dos.writeBytes(temp)
                }
                dos.flush()
                // Closing stdin gives sh end of input so it exits after the commands; without it
                // the stdout loop below would never reach end of stream.
                dos.close()
                os.close()

                //读取adb的执行结果
                var line = stdInput.readLine()
                while (line != null) {
                    echo += line + "\n"
                    line = stdInput.readLine()
                }

                //等待命令结束
                val result = waitForProcess(process)
                try {
                    // Joined so es holds all of stderr before it may be returned.
                    errReader.join()
                } catch (e: InterruptedException) {
                    Log.e(TAG, "join failed!", e)
                }
                stdInput.close()
                stdError.close()
                Log.d(TAG, "execWithSID is:$echo")
                Log.d(TAG, "execWithSID es:$es")
                Log.i(TAG, "execWithSID result:$result")
                // A nonzero exit or an interrupted wait returns the stderr text instead, so the
                // returned string alone does not show success or failure.
                return if (result) {
                    Log.d(TAG, "exec success.")
                    echo
                } else {
                    es.toString()
                }
            } catch (e: IOException) {
                Log.e(TAG, "exec failed!", e)
            } finally {
                process?.destroy()
            }
            // Reached only after an IOException was caught.
            return ""
        }

        /**
         * 等待指定进程结束
         */
        private fun waitForProcess(p: Process): Boolean {
            val returnCode: Int
            returnCode = try {
                // Blocks until the process exits; an interrupt counts as failure.
                val t = p.waitFor()
                Log.d(TAG, "returnCode:$t")
                t
            } catch (e: InterruptedException) {
                Log.e(TAG, "waitForProcess failed!", e)
                return false
            }
            return returnCode == 0 //返回值为0表示执行成功
        }

    }
}
