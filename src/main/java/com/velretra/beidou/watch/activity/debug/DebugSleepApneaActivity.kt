/*
 * Debug screen that runs a sleep apnea evaluation over a sample recording bundled in assets.
 * initData reads the asset and starts runModel on an IO coroutine. runModel cuts the bytes into
 * 122-byte segments and splits each into a timestamp, 60 PPG bytes and 60 ECG bytes. The
 * SleepApnea wrapper filters these into 600-sample arrays, a TensorFlow Lite model scores the two
 * arrays, and the wrapper post-processes the output into one result per segment. All results are
 * then reduced to a single summary, and the interpreter is closed in finally.
 */
package com.velretra.beidou.watch.activity.debug

import android.content.Context
import android.util.Log
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.databinding.ActivityDebugSleepApneaBinding
import com.velretra.beidou.watch.jni.sleepapnea.SleepApnea
import com.velretra.beidou.watch.jni.sleepapnea.model.PredictProb
import com.velretra.beidou.watch.jni.sleepapnea.model.SignalSegmentOri
import com.velretra.beidou.watch.jni.sleepapnea.model.SignalSegmentProcessed
import com.velretra.beidou.watch.jni.sleepapnea.model.SleepApenaResult
import com.velretra.beidou.watch.jni.sleepapnea.model.SleepApenaSummary
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.floor
import kotlinx.coroutines.suspendCancellableCoroutine
import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

/**
 * 评估模型压测case
 */
class DebugSleepApneaActivity : BaseHeaderActivity<ActivityDebugSleepApneaBinding>() {
    /**
     * Created fresh by each runModel call and closed when that call ends.
     */
    private var interpreter: Interpreter? = null
    val TAG = "DebugSleepApneaActivity"
    val sleepApnea = SleepApnea()
    //输入血氧心率
    //分段处理
    //返回评估结果
    // 读取spo2_hr.bin文件
    override fun initData() {
        // Null when the asset cannot be read, in which case no evaluation starts.
        val spo2HrData = readSpo2HrBin(this)
        spo2HrData?.let {
            launchIO {
                runModel(it)
            }
        }
    }

    fun readSpo2HrBin(context: Context): ByteArray? {
        var inputStream: InputStream? = null
        return try {
            inputStream = context.assets.open("sleep/spo2_hr.bin")
            // The buffer is sized from available() and filled by a single read.
            val byteArray = ByteArray(inputStream.available())
            inputStream.read(byteArray)
            byteArray
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } finally {
            // 关闭输入流
            inputStream?.close()
        }
    }

    @Throws(IOException::class)
    private fun loadModelFile(): MappedByteBuffer {
        // openFd maps the model's region of the packaged file, so mapping must use startOffset and
        // declaredLength, not the whole file.
        val fileDescriptor = assets.openFd("sleep_apena_crnn1.tflite")
        val fileInputStream = FileInputStream(fileDescriptor.fileDescriptor)
        try {
        val fileChannel = fileInputStream.channel
        val startOffset = fileDescriptor.startOffset
        val declaredLength = fileDescriptor.declaredLength
        val mappedByteBuffer =
            fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
        // A mapped buffer stays valid after its channel and stream are closed, so the finally
        // block does not invalidate it.
        return mappedByteBuffer
        } finally {
            fileInputStream.close()
            fileDescriptor.close()
        }
    }

    /**
     * 将 ByteArray 按每个字节逐个转换为无符号整数列表
     */
    fun byteArrayToUnsignedInts(byteArray: ByteArray): List<Int> {
        // Masking removes sign extension: byte -1 becomes 255.
        return byteArray.map { it.toInt() and 0xFF }
    }

    /**
     * 进行推理
     */
    private suspend fun runModel(originData: ByteArray): SleepApenaSummary = suspendCancellableCoroutine { continuation ->
        Log.e(TAG, "开始加载模型")
        // The model file is mapped and loaded again on every run.
        interpreter = Interpreter(loadModelFile())
        try {

        // 分配张量
        interpreter!!.allocateTensors()

        // 定义分段大小
        val segmentSize = 122

        // 计算分段数量
        val numberOfSegments = floor(originData.size / segmentSize.toFloat()).toInt()
        val sleepApenaResultList = mutableListOf<SleepApenaResult>()
        // floor drops a trailing partial segment: 1000 bytes give 8 segments, and the last 24
        // bytes are ignored.
        for (i in 0 until numberOfSegments) {
            // 获取当前分段的数据
            val segment = originData.copyOfRange(i * segmentSize, (i + 1) * segmentSize)
            // 解析 timeStamp 和数据
            val timeStamp =ByteBuffer.wrap(segment.copyOfRange(0,2)).order(ByteOrder.LITTLE_ENDIAN).getShort().toUShort().toInt() and 0xFFFF

            // Bytes 0-1 of a segment are the little-endian unsigned timestamp, bytes 2-61 the PPG
            // samples and bytes 62-121 the ECG samples, each read as 0..255.
            val ppgData = byteArrayToUnsignedInts(segment.sliceArray(2..61)).toIntArray()
            val ecgData = byteArrayToUnsignedInts(segment.sliceArray(62..121)).toIntArray()

            // 调用数据预处理函数，传入解析后的原始数据
            val rawSegment = SignalSegmentOri(ecgData, ppgData)
            // sleepApenaDataPreprocess fills these through outRetFilter; their contents become the
            // model inputs below.
            val ppgFiltered = FloatArray(600)
            val ecgFiltered = FloatArray(600)
            val outRetFilter = SignalSegmentProcessed(ecgFiltered, ppgFiltered)
            val retPreprocess =
                sleepApnea.sleepApenaDataPreprocess(rawSegment, outRetFilter)
            // 检查预处理结果
            if (retPreprocess != 0) {
                // A segment that fails preprocessing adds no result, so the summary covers fewer
                // segments.
                continue
            }
            // 创建 TensorBuffer，使用正确的形状
            val inputFeatureEcg = TensorBuffer.createFixedSize(
                intArrayOf(1, 600), // 你的模型输入张量形状
                DataType.FLOAT32
            )
            // ECG must be at input index 0 and PPG at index 1, matching the order of the array
            // given to runForMultipleInputsOutputs.
            inputFeatureEcg.loadArray(ecgFiltered)

            val inputFeaturePpg = TensorBuffer.createFixedSize(
                intArrayOf(1, 600), // 你的模型输入张量形状
                DataType.FLOAT32
            )
            inputFeaturePpg.loadArray(ppgFiltered)

            // 获取输入和输出张量的索引
            val inputIndexEcg = interpreter!!.getInputTensor(0)
            val inputIndexPpg = interpreter!!.getInputTensor(1)

            //直接使用FloatArray来接收
            var output= arrayOfNulls<FloatArray>(1)
            val outputTensor=interpreter!!.getOutputTensor(0)
            val shape = outputTensor.shape()
            val dataType = outputTensor.dataType()
            val size = outputTensor.numElements()
            // Sized from the output tensor's element count, so the array matches whatever shape
            // the model declares.
            output[0] =FloatArray(size)



            // 创建 map 用于存储输出
            val res: MutableMap<Int, Any> = HashMap()
            // Map key 0 binds output tensor 0 to output, and the interpreter writes its scores
            // into output[0].
            res[0] = output


            // 运行模型
            interpreter!!.runForMultipleInputsOutputs(
                arrayOf(inputFeatureEcg.buffer,inputFeaturePpg.buffer),
                res
            )

            // 预测
           var predictProb= PredictProb(output[0]!!)

               // 后处理数据
           var  ret=  sleepApnea.sleepApenaPostprocess(predictProb)

            // 添加结果到列表中
            sleepApenaResultList.add(SleepApenaResult(timeStamp, ret))
        }

        // 获取统计结果
        val sleepApenaSummary = SleepApenaSummary()
        // The native call fills sleepApenaSummary and returns 0 on success.
        val ret = sleepApnea.getSleepApenaSummary(
            sleepApenaResultList.toTypedArray(),
            sleepApenaResultList.size,
            sleepApenaSummary
        )
        if (ret == 0) {
            interpreter!!.close() // 关闭解释器
            if (continuation.isActive) {
                // isActive guards against resuming a coroutine that was already cancelled.
                continuation.resume(sleepApenaSummary)
            }
        } else if (continuation.isActive) {
            // A nonzero return makes the awaiting caller get an exception instead of a summary.
            continuation.resumeWithException(Exception("获取睡眠呼吸暂停低通气事件的统计失败"))
        }
        } finally {
            // Runs on every exit from the block, including when an exception is thrown partway
            // through the loop.
            interpreter?.close()
        }

    }
}
