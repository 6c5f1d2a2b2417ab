/*
 * Edits XML files and strings through plain text operations. getXmlFileName picks an XML file from
 * a directory. replaceXmlContent applies a literal substitution to a file, parses the result as
 * XML, and writes it back. modifyXmlAttributes shifts coordinate attributes by an offset, and
 * saveXmlToFile writes a string to disk. replaceXmlContent and saveXmlToFile catch every exception
 * and only print it.
 */
package com.velretra.beidou.watch.helper

import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.StringReader
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.Transformer
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Document
import org.xml.sax.InputSource

object XmlUtils {

    val TAG = XmlUtils.javaClass.simpleName

    fun getXmlFileName(directoryPath: String): String {
        val directory = File(directoryPath)

        // 检查目录是否存在
        if (!directory.exists() || !directory.isDirectory) {
            Log.e(TAG, "目录不存在或不是一个目录")
            return ""
        }

        // 遍历目录中的所有文件
        val files = directory.listFiles { file -> file.extension == "xml" }

        // 返回找到的第一个XML文件的文件名
        return if (files != null && files.isNotEmpty()) {
            files[0].name
        } else {
            ""
        }
    }

    fun replaceXmlContent(filePath: String, oldContent: String, newContent: String) {
        // The substitution is literal text, not a regex, and it changes every occurrence,
        // including those inside tags or attribute values.
        try {
            // 1. 读取文件为字符串
            val content = readFileAsString(filePath)

            // 2. 替换字符串内容
            val modifiedContent = content.replace(oldContent, newContent)

            // 3. 将字符串转换为 XML 文档对象
            val builderFactory: DocumentBuilderFactory = DocumentBuilderFactory.newInstance()
            val builder: DocumentBuilder = builderFactory.newDocumentBuilder()
            val inputSource = InputSource(StringReader(modifiedContent))
            // If the result is not well-formed XML, parse throws here before anything is written,
            // so the file is left unchanged.
            val document: Document = builder.parse(inputSource)

            // 4. 将修改后的 XML 文档对象保存到文件
            val transformerFactory: TransformerFactory = TransformerFactory.newInstance()
            val transformer: Transformer = transformerFactory.newTransformer()
            val source = DOMSource(document)
            val result = StreamResult(File(filePath))
            // Overwrites the original path with the parsed document, serialised by the default
            // identity transformer.
            transformer.transform(source, result)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Line breaks are normalised to "\n": "<a>\r\n<b/>" becomes "<a>\n<b/>\n". So an oldContent
     * that spans lines must use "\n" to match.
     */
    private fun readFileAsString(filePath: String): String {
        // A missing file throws FileNotFoundException, which is caught in replaceXmlContent.
        // FileReader decodes the file with the platform default charset.
        val file = File(filePath)
        val reader = FileReader(file)
        val bufferedReader = BufferedReader(reader)
        val stringBuilder = StringBuilder()
        var line: String? = null
        while (bufferedReader.readLine().also { line = it } != null) {
            stringBuilder.append(line).append('\n')
        }
        bufferedReader.close()
        return stringBuilder.toString()
    }

    /**
     * 修改XML中的坐标数值
     * @param xml 原始XML字符串
     * @param offsetX X轴偏移量
     * @param offsetY Y轴偏移量
     * @return 修改后的XML字符串
     */
    fun modifyXmlAttributes(xml: String, offsetX: Int, offsetY: Int): String {
        // 使用正则表达式匹配并替换align_pos、position和rect属性中的数值
        val alignPosRegex = """align_pos="(\d+) (\d+)"""".toRegex()
        // Each pattern matches only non-negative integers separated by a single space. A negative
        // value such as "-5 3" is not matched and stays as it is, so coordinates shifted below
        // zero are not moved by a later call.
        val positionRegex = """position="(\d+) (\d+)"""".toRegex()
        val rectRegex = """rect="(\d+) (\d+) (\d+ \d+)"""".toRegex()

        // 替换align_pos属性
        var modifiedXml = alignPosRegex.replace(xml) { matchResult ->
            val currentX = matchResult.groupValues[1].toInt()
            // A value too large for an Int makes toInt throw, and this method does not catch it.
            val currentY = matchResult.groupValues[2].toInt()
            """align_pos="${currentX + offsetX} ${currentY + offsetY}""""
        }

        // 替换position属性
        modifiedXml = positionRegex.replace(modifiedXml) { matchResult ->
            val currentX = matchResult.groupValues[1].toInt()
            val currentY = matchResult.groupValues[2].toInt()
            """position="${currentX + offsetX} ${currentY + offsetY}""""
        }

        // 替换rect属性
        modifiedXml = rectRegex.replace(modifiedXml) { matchResult ->
            val currentX1 = matchResult.groupValues[1].toInt()
            val currentY1 = matchResult.groupValues[2].toInt()
            // Only the top-left corner moves. With offsets 5 and -3, rect="10 20 110 220" becomes
            // "15 17 110 220", and align_pos="10 20" becomes "15 17".
            val rightBottom = matchResult.groupValues[3]
            """rect="${currentX1 + offsetX} ${currentY1 + offsetY} $rightBottom""""
        }

        return modifiedXml
    }
    /**
     * 将XML字符串保存为文件
     * @param xmlString 要保存的XML字符串
     * @param fileName 文件名
     * @param directoryPath 目录路径
     */
    fun saveXmlToFile(xmlString: String, fileName: String, directoryPath: String) {
        try {
            // 创建文件目录
            val directory = File(directoryPath)
            if (!directory.exists()) {
                // mkdirs also creates any missing parent directories. Its result is not checked,
                // so a failure shows up when the file is opened for writing.
                directory.mkdirs()
            }

            // 创建文件
            val file = File(directory, fileName)

            // 写入内容
            val fos = FileOutputStream(file)
            // Replaces any existing file with the string's UTF-8 bytes.
            fos.write(xmlString.toByteArray(Charsets.UTF_8))
            fos.flush()
            fos.close()

            Log.e(TAG, "XML文件保存成功: ${file.absolutePath}")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "保存XML文件失败: ${e.message}")
        }
    }
}
