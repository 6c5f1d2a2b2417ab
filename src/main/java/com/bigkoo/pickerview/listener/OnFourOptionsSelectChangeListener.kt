package com.bigkoo.pickerview.listener

/**
 * Here it receives the four wheel indices when the confirm button is tapped.
 */
interface OnFourOptionsSelectChangeListener {
    /**
     * 滚动选择后回调
     *
     * @param options1 选项1
     * @param options2 选项2
     * @param options3 选项3
     * @param options4 选项4
     */
    fun onFourOptionsSelectChanged(options1: Int, options2: Int, options3: Int, options4: Int)
}
