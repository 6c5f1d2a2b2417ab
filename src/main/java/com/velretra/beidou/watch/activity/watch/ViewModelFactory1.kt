package com.velretra.beidou.watch.activity.watch

import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

/**
 * 未指定工厂时使用Activity默认的ViewModel工厂
 * */
@MainThread
public inline fun <reified VM : ViewModel> ComponentActivity.viewModels1(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
) = ViewModelLazy(VM::class, { viewModelStore }, factoryProducer ?: { defaultViewModelProviderFactory }) //viewModelStore 是 ComponentActivity的一个属性
