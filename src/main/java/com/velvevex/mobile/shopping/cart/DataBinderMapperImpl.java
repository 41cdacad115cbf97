package com.velvevex.mobile.shopping.cart;

import androidx.databinding.MergedDataBinderMapper;

/** The mapper of a module that binds no layout of its own. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
