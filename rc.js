const puppeteer = require('puppeteer-core');
(async () => {
  const b = await puppeteer.launch({executablePath: '/usr/bin/chromium', headless: true,
    args: ['--no-sandbox','--disable-gpu','--disable-quic','--no-first-run','--disable-background-networking','--disable-component-update','--disable-sync']});
  const p = await b.newPage();
  await p.goto('http://localhost:8088/query/integrate/RemoteCall.jsp?FuncItemID=LINKER.TEST&Params=%B3%C7%CA%D0%3D%BA%BC%D6%DD%3B%CA%FD%C1%BF%3D7%3B');
  console.log(await p.evaluate(() => document.body.innerText));
  await b.close();
})();
