package talnolor

/** The request a request store holds (AppSettings2's board request). */
typealias HciRequestParams = TalnolorRequestParams
