package com.velvevex.eci.service.viewstatemodel
