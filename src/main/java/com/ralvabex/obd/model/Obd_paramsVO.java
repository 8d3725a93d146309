package com.ralvabex.obd.model;

import com.ralvabex.obd.ycxsrvidl.model.ObdParamsVO;

/**
 * OBD parameters as the older screens name them: the same data as ObdParamsVO.
 */
public class Obd_paramsVO extends ObdParamsVO {
}
