package com.velvevex.eci.common.deeplink;

import androidx.databinding.MergedDataBinderMapper;

/** The mapper of a module that binds no layout of its own. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
